/*
 * Holds the views of one registered-device row for a subclass that finds them in the inflated row
 * and passes them in. Code that fills a row reads the name, date and status texts, the action
 * button and the spacer line from these fields.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for one registered-device row: name, registration date, status, an action button
 * and a spacer line.
 */
public abstract class DeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final AppCompatTextView tvDeviceStatus;

  @NonNull
  public final AppCompatTextView tvItemDeviceName;

  @NonNull
  public final AppCompatTextView tvItemDeviceRegistrationDate;

  @NonNull
  public final View vwItemSpacingLine;

  public DeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnAction, AppCompatTextView tvDeviceStatus, AppCompatTextView tvItemDeviceName,
      AppCompatTextView tvItemDeviceRegistrationDate, View vwItemSpacingLine) {
    // The base class keeps the binding component and the number of observable fields the subclass
    // watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvItemDeviceName = tvItemDeviceName;
    this.tvItemDeviceRegistrationDate = tvItemDeviceRegistrationDate;
    this.vwItemSpacingLine = vwItemSpacingLine;
  }
}
