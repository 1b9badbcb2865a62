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

/**
 * Binding for the default manage-devices layout (the register tab), which has two included child
 * bindings. Dirty bits 0 and 1 track those children; bit 2 means rebind everything.
 */
public class ManageDevicesBindingImpl extends ManageDevicesBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout mboundView0;

    public long mDirtyFlags = -1L;

    static {
        // The size 11 must equal the view count passed to mapBindings below. Slot 1 hosts the two
        // includes at binding slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(
            1, new String[]{"layout_this_device_cell", "layout_device_item"}, new int[]{3, 4},
            new int[]{R.layout.layout_this_device_cell, R.layout.layout_device_item});
        // Maps each view id to its slot in the bindings array. Slots 3 and 4 come from the
        // includes, not from this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_progress_bar, 2);
        sViewsWithIds.put(R.id.layout_manage_registered_device, 5);
        sViewsWithIds.put(R.id.tv_manage_registered_devices, 6);
        sViewsWithIds.put(R.id.tv_register_device_info, 7);
        sViewsWithIds.put(R.id.tv_this_device_section_header, 8);
        sViewsWithIds.put(R.id.tv_registered_devices_section_header, 9);
        sViewsWithIds.put(R.id.rv_device_list, 10);
    }

    public ManageDevicesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an array of 11 slots, indexes 0 to
        // 10, used by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ManageDevicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 covers the two observed child bindings, local field ids 0 and
        // 1. The argument order must match the base constructor's parameters, not slot order.
        super(bindingComponent, root, 2
                , (NestedScrollView) bindings[5]
                , (View) bindings[2]
                , (DeviceItemBinding) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (DeviceErrorBinding) bindings[3]
                , (RecyclerView) bindings[10]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[8]
        );
        // Clearing the tags stops these views from being mistaken for unprocessed binding tags on
        // a later scan.
        this.rootLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first frame binds fully.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the catch-all bit, one above the two child bits.
            mDirtyFlags = 0x4L;
        }
        // Child bindings keep their own dirty state, so they must be invalidated separately.
        thisDeviceCell.invalidateAll();
        deviceItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (thisDeviceCell.hasPendingBindings()) {
            return true;
        }
        if (deviceItem.hasPendingBindings()) {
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
        thisDeviceCell.setLifecycleOwner(lifecycleOwner);
        deviceItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceItem((DeviceItemBinding) object, fieldId);
            case 1 :
                return onChangeThisDeviceCell((DeviceErrorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceItem(DeviceItemBinding DeviceItem, int fieldId) {
        // field id 0 means the whole binding changed
        if (fieldId == 0) {
            synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeThisDeviceCell(DeviceErrorBinding ThisDeviceCell, int fieldId) {
        // field id 0 means the whole binding changed
        if (fieldId == 0) {
            synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are reset under the lock before children run, so a change arriving during the run
        // sets a bit again and is not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(thisDeviceCell);
        ViewDataBinding.executeBindingsOn(deviceItem);
    }
    /* flag mapping
        flag 0 (0x1L): deviceItem
        flag 1 (0x2L): thisDeviceCell
        flag 2 (0x4L): null
    flag mapping end*/
}
