/*
 * Holds the three views of the device tab screen as public final fields, so callers reach the
 * toolbar, tab layout and container without lookups. The subclass constructor fills them once from
 * its mapped array.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class DeviceTabsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final View layoutToolbar;

  @NonNull
  public final TabLayout tlDeviceManagement;

  public DeviceTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, View layoutToolbar, TabLayout tlDeviceManagement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.layoutToolbar = layoutToolbar;
    this.tlDeviceManagement = tlDeviceManagement;
  }
}
