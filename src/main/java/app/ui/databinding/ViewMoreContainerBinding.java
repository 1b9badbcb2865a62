/*
 * Binds a container layout whose root includes layout_view_more, and gives that included layout's
 * binding to the DrawerScreenBinding base. The included binding is the one observed field, with
 * local id 0, and its changes set bit 0x1 through onFieldChange. invalidateAll, hasPendingBindings
 * and setLifecycleOwner all reach into the included binding. executeBindings clears this binding's
 * flags and then runs the included binding's pending work.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelvatix.streamtv.mobile.R;

public class ViewMoreContainerBinding extends DrawerScreenBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Describes a single include inside slot 0, the root: layout_view_more's binding goes into
        // slot 1, and the array size 2 covers slots 0 and 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0
                , new String[]{"layout_view_more"}
                , new int[]{1}
                , new int[]{R.layout.layout_view_more});
        // No plain views are looked up by id, so the include table alone fills the array.
        viewIdMap = null;
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public ViewMoreContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, viewIdMap));
    }

    private ViewMoreContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed field, the included binding, which arrives as bindings[1]
        // cast to ErrorListBinding; the other two base arguments are null.
        super(bindingComponent, root, 1
                , null
                , null
                , (app.ui.databinding.ErrorListBinding) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full pass for this binding, and the included binding is invalidated too
            // so that its views are rebound as well.
            mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, so anyone waiting on this
        // binding also waits on the included one.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the included binding so both follow one lifecycle.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeToolbarBinding((ErrorListBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbarBinding(ErrorListBinding ToolbarBinding, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
    }
}
