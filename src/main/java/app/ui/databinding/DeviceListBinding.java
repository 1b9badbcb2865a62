/*
 * Binds the linked-devices screen. Static tables tell mapBindings which slot each view fills,
 * including the included empty-list layout at slot 2, and the constructor hands the cast views to
 * the base class. The binding holds no variables of its own. Its dirty flags only schedule passes
 * that run the included NoResultBinding, and the lifecycle owner and invalidation are passed down
 * to that child as well.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvatix.streamtv.mobile.R;

public class DeviceListBinding extends LinkedDevicesBaseBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: root 0, progress bar 1, include 2, and the remaining id-mapped views 3 to
        // 6.
        sIncludes = new IncludedLayouts(7);
        // The include sits directly under the root view at index 0, and its binding lands in slot
        // 2.
        sIncludes.setIncludes(0, new String[]{"layout_no_result"}, new int[]{2}, new int[]{R.layout.layout_no_result});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_progress_bar, 1);
        sViewsWithIds.put(R.id.layout_linked_device, 3);
        sViewsWithIds.put(R.id.tv_remove_device_from_account, 4);
        sViewsWithIds.put(R.id.tv_register_device_info, 5);
        sViewsWithIds.put(R.id.rv_device_list, 6);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public DeviceListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 must match the IncludedLayouts size and the highest slot index plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DeviceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single case in onFieldChange, which expects a
        // NoResultBinding at field 0.
        super(bindingComponent, root, 1,
                (NoResultBinding) bindings[2],
                (NestedScrollView) bindings[3],
                (View) bindings[1],
                (RecyclerView) bindings[6],
                (androidx.appcompat.widget.AppCompatTextView) bindings[5],
                (androidx.appcompat.widget.AppCompatTextView) bindings[4]);
        this.dirtyFlags = -1L;
        // The base class has no field for the root layout, so this class keeps it from slot 0.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMLinkedDeviceEmptyListLayout((NoResultBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeMLinkedDeviceEmptyListLayout(NoResultBinding NoResultBinding, int fieldId) {
        // Only field id 0, a whole-object change, marks this binding dirty; changes to single
        // properties are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Runs the child's pending bindings within this pass, so the empty-list layout refreshes
        // along with its parent.
        ViewDataBinding.executeBindingsOn(this.noResultBinding);
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so anyone waiting on this binding also
        // waits for the child.
        if (this.noResultBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is reported as set, though nothing is stored.
        return true;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down makes the included layout follow the same lifecycle as this one.
        this.noResultBinding.setLifecycleOwner(lifecycleOwner);
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // The child is invalidated as well, so a full refresh reaches both layouts.
        this.noResultBinding.invalidateAll();
        requestRebind();
    }
}
