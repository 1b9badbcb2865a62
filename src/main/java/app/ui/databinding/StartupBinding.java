/*
 * Finds three views by ID plus the root in a 4-slot array and passes all four to StartUpBinding.
 * These are the root ConstraintLayout at bindings[0], a FullScreenErrorView, a
 * FragmentContainerView and a plain View. The rootLayout field used afterwards belongs to that
 * base class. The dirty-flag methods only track whether a rebind is pending, because there are no
 * variables or observed fields.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class StartupBinding extends StartUpBinding  {

    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        // Slot 0 is not mapped because the constructor reads it as the root.
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.startup_progressbar, 1);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.startup_nav_host_fragment, 2);
        VIEW_ID_MAP.put(com.pelvatix.streamtv.mobile.R.id.startup_error_view, 3);
    }


    public StartupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_ID_MAP));
    }
    private StartupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base order is root (0), error view (3), fragment container (2), then slot 1 cast to a
        // plain View.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (com.pelvatix.streamtv.mobile.uicomponents.errorview.FullScreenErrorView) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            , (android.view.View) bindings[1]
            );
        // rootLayout is inherited, so the super call must have set it before its tag is cleared
        // here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable ID is accepted and ignored, and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the pending state, and no view is updated.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
