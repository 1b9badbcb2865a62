/*
 * Concrete binding for a layout with three control cells, a full-screen error view and a
 * ConstraintLayout container. The views are passed to FragmentQuateBexMenuBinding from a six-slot
 * array. It binds no variables and observes no children, so one dirty bit marks a full
 * invalidation and executeBindings only clears it. PurchaseControlsBinding repeats the same id
 * table, slots and methods.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.uicomponents.errorview.FullScreenErrorView;

public class ParentalControlsBinding extends FragmentQuateBexMenuBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout mboundView0;

    public long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root, and slot 1 is the container passed as the ConstraintLayout argument.
        // Neither is listed here, so both are filled without an id lookup.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_pin_control_cell, 2);
        sViewsWithIds.put(R.id.layout_parental_control_cell, 3);
        sViewsWithIds.put(R.id.layout_purchase_control_cell, 4);
        sViewsWithIds.put(R.id.full_screen_error_view, 5);
    }

    public ParentalControlsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ParentalControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Arguments follow the superclass constructor's order, not the slot order: error view 5,
        // parental cell 3, pin cell 2, container 1, purchase cell 4.
        super(bindingComponent, root, 0
                , (FullScreenErrorView) bindings[5]
                , (View) bindings[3]
                , (View) bindings[2]
                , (ConstraintLayout) bindings[1]
                , (View) bindings[4]
        );
        // Clears rootLayout's tag and then the root's tag, now that mapping has placed both views.
        this.rootLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
