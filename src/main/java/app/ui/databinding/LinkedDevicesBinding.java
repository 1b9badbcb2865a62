/*
 * Concrete binding for the linked-devices layout. It finds every view by slot index, hands the
 * views to LinkedDevicesBaseBinding, and keeps dirty-flag bits that decide whether a rebind is
 * pending. The layout binds no variables, so flag 0 only records a change of the included
 * empty-list binding and flag 1 records a full invalidation. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass the call on to the included binding.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvatix.streamtv.mobile.R;

public class LinkedDevicesBinding extends LinkedDevicesBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this value with 0x2.
     */
    public long mDirtyFlags = -1L;

    static {
        // There are seven slots in total. Slot 0, the root, contains one include,
        // layout_no_result, and that include's binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(
            0, new String[]{"layout_no_result"}, new int[]{2},
            new int[]{R.layout.layout_no_result});
        // Maps each view id to its slot in the bindings array. Slots 0 and 2 have no entry because
        // they are filled from the root and from the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_progress_bar, 1);
        sViewsWithIds.put(R.id.layout_linked_device, 3);
        sViewsWithIds.put(R.id.tv_remove_device_from_account, 4);
        sViewsWithIds.put(R.id.tv_register_device_info, 5);
        sViewsWithIds.put(R.id.rv_device_list, 6);
    }

    public LinkedDevicesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LinkedDevicesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single observed child, noResultBinding, which
        // reports under local field id 0. The casts depend on the slot numbers above, so a change
        // to one requires a change to the other.
        super(bindingComponent, root, 1
                , (NoResultBinding) bindings[2]
                , (NestedScrollView) bindings[3]
                , (View) bindings[1]
                , (RecyclerView) bindings[6]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[4]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending child bit is replaced by the
            // full-invalidation bit.
            mDirtyFlags = 0x2L;
        }
        noResultBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (noResultBinding.hasPendingBindings()) {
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
        noResultBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNoResultBinding((NoResultBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Any field id other than 0 returns false, so only whole-binding changes of the child mark
     * this binding dirty.
     */
    private boolean onChangeNoResultBinding(NoResultBinding NoResultBinding, int fieldId) {
        // field id 0 means the whole binding changed
        if (fieldId == 0) {
            synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears all flags before rebinding the child. The layout binds no expressions, so
            // running the child's pending bindings is the only work left.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(noResultBinding);
    }
    /* flag mapping
        flag 0 (0x1L): noResultBinding
        flag 1 (0x2L): null
    flag mapping end*/
}
