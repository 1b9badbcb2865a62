package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for the register tab of device management. The "this device" section holds two
 * included cells: the unregistered cell (register/swap buttons) and the registered cell (a device
 * row); only one of them is shown at a time.
 */
public abstract class ManageDevicesBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView layoutManageRegisteredDevice;

  @NonNull
  public final View layoutProgressBar;

  /**
   * Typed as the included cell's binding, not a view; the cell's own views are reached through it.
   */
  @NonNull
  public final DeviceItemBinding layoutThisDeviceRegisteredCell;

  @NonNull
  public final ConstraintLayout layoutThisDeviceSection;

  @NonNull
  public final DeviceErrorBinding layoutThisDeviceUnregisteredCell;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final AppCompatTextView tvManageRegisteredDevices;

  @NonNull
  public final AppCompatTextView tvRegisterDeviceInfo;

  @NonNull
  public final AppCompatTextView tvRegisteredDevicesSectionHeader;

  @NonNull
  public final AppCompatTextView tvThisDeviceSectionHeader;

  // The subclasses read the section and its two included cells under these names; they are the
  // same objects as layoutThisDeviceSection, layoutThisDeviceUnregisteredCell and
  // layoutThisDeviceRegisteredCell.
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final DeviceErrorBinding thisDeviceCell;

  @NonNull
  public final DeviceItemBinding deviceItem;

  /**
   * Subclasses pass views in this parameter order, which is not slot order.
   */
  public ManageDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView layoutManageRegisteredDevice, View layoutProgressBar,
      DeviceItemBinding layoutThisDeviceRegisteredCell, ConstraintLayout layoutThisDeviceSection,
      DeviceErrorBinding layoutThisDeviceUnregisteredCell, RecyclerView rvDeviceList,
      AppCompatTextView tvManageRegisteredDevices, AppCompatTextView tvRegisterDeviceInfo,
      AppCompatTextView tvRegisteredDevicesSectionHeader,
      AppCompatTextView tvThisDeviceSectionHeader) {
    // The parameter list mixes the two cells with plain views, so swapping two arguments of the
    // same type, such as two header texts, still compiles and binds the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutManageRegisteredDevice = layoutManageRegisteredDevice;
    this.layoutProgressBar = layoutProgressBar;
    this.layoutThisDeviceRegisteredCell = layoutThisDeviceRegisteredCell;
    // Registering the children makes them follow this binding's lifecycle owner and
    // pending-binding checks.
    setContainedBinding(this.layoutThisDeviceRegisteredCell);
    this.layoutThisDeviceSection = layoutThisDeviceSection;
    this.layoutThisDeviceUnregisteredCell = layoutThisDeviceUnregisteredCell;
    // Both cells are registered, whichever one is shown, so neither misses a lifecycle owner set
    // later.
    setContainedBinding(this.layoutThisDeviceUnregisteredCell);
    this.rvDeviceList = rvDeviceList;
    this.tvManageRegisteredDevices = tvManageRegisteredDevices;
    this.tvRegisterDeviceInfo = tvRegisterDeviceInfo;
    this.tvRegisteredDevicesSectionHeader = tvRegisteredDevicesSectionHeader;
    this.tvThisDeviceSectionHeader = tvThisDeviceSectionHeader;
    // The aliases are copied from the same parameters after the primary fields, so each pair
    // always refers to one object.
    this.rootLayout = layoutThisDeviceSection;
    this.thisDeviceCell = layoutThisDeviceUnregisteredCell;
    this.deviceItem = layoutThisDeviceRegisteredCell;
  }
}
