/*
 * Binds a layout with a toolbar, a tab layout and a frame container by handing those three views
 * to DeviceTabsBinding and keeping the root ConstraintLayout itself. It has no variables or
 * observed fields, so the dirty-flag methods only track whether the full rebind requested at
 * construction is still due: invalidateAll sets one bit, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvatix.streamtv.mobile.R;

public class DeviceManagementImpl extends DeviceTabsBinding  {
  @Nullable
  public static final SparseIntArray sViewIds;
  static {
    // Slots 1 to 3 of the mapped array come from these ids, and slot 0 holds the root view.
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.layout_toolbar, 1);
    sViewIds.put(R.id.tl_device_management, 2);
    sViewIds.put(R.id.fl_container, 3);
  }
  /**
   * Starts at -1 with every bit set, until the constructor's invalidateAll narrows it to the
   * single full-rebind bit 1.
   */
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public DeviceManagementImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 4 must stay one above the highest slot in sViewIds, or the casts below would index
    // past the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIds));
  }
  private DeviceManagementImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 (fl_container) becomes flContainer, slot 1 becomes layoutToolbar and slot 2 becomes
    // tlDeviceManagement.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[3]
        , (android.view.View) bindings[1]
        , (com.google.android.material.tabs.TabLayout) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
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
      mDirtyFlags = 0;
    }
  }
}
