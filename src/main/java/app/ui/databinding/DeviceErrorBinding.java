package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the "this device" cell shown while the device is not registered: an icon, the
 * device name and info text, and the register and swap buttons in their own container.
 */
public abstract class DeviceErrorBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final AppCompatButton btnSwap;

  /**
   * Holds both the register and swap buttons, so hiding this container hides both of them.
   */
  @NonNull
  public final ConstraintLayout dualButtons;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final AppCompatTextView tvDeviceInfo;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final View vwLineSpacing;

  /**
   * Parameters come in field-name order, not layout order. The two buttons share a type, as do the
   * two texts, so swapped arguments would compile and bind the wrong views.
   */
  public DeviceErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnRegister, AppCompatButton btnSwap, ConstraintLayout dualButtons,
      AppCompatImageView ivError, AppCompatTextView tvDeviceInfo, AppCompatTextView tvDeviceName,
      View vwLineSpacing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.btnSwap = btnSwap;
    this.dualButtons = dualButtons;
    this.ivError = ivError;
    this.tvDeviceInfo = tvDeviceInfo;
    this.tvDeviceName = tvDeviceName;
    this.vwLineSpacing = vwLineSpacing;
  }
}
