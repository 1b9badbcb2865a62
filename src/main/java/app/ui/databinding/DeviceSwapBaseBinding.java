package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for the swap-device list: a title, an info text and the list of devices to swap
 * with.
 */
public abstract class DeviceSwapBaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final AppCompatTextView tvStaticSwapDeviceInfo;

  @NonNull
  public final AppCompatTextView tvStaticSwapDeviceTitle;

  /**
   * The info and title texts share a type, so the arguments must keep this order. A swap still
   * compiles but binds the wrong text.
   */
  public DeviceSwapBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDeviceList, AppCompatTextView tvStaticSwapDeviceInfo,
      AppCompatTextView tvStaticSwapDeviceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDeviceList = rvDeviceList;
    this.tvStaticSwapDeviceInfo = tvStaticSwapDeviceInfo;
    this.tvStaticSwapDeviceTitle = tvStaticSwapDeviceTitle;
  }
}
