/*
 * Concrete binding for the help screen: it collects the root layout, toolbar and navigation host
 * from an inflated view tree and hands them to HelpFragmentBaseBinding. It declares no binding
 * variables, so its dirty flag only records that the single initial pass is still pending, and
 * executeBindings clears that flag without touching any view.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvatix.streamtv.mobile.R;

public class HelpFragmentBinding extends HelpFragmentBaseBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns: the toolbar goes to
     * slot 1 and the navigation host to slot 2, which leaves slot 0 for the root layout.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.help_toolbar, 1);
        viewIdMap.put(R.id.help_control_nav_host_fragment, 2);
    }

    public HelpFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 covers slots 0 to 2, so any new entry in viewIdMap needs a larger size here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private HelpFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes root, host and toolbar in that order, so slots 0, 2 and 1 are
        // passed rather than 0, 1 and 2.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.fragment.app.FragmentContainerView) bindings[2]
                , (android.view.View) bindings[1]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
