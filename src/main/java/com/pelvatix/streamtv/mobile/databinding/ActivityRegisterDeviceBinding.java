package com.pelvatix.streamtv.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the register-device screen (also shown inside the swap flow, which hides the
 * toolbar): the device name field, the transfer text and the confirm button.
 */
public abstract class ActivityRegisterDeviceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatEditText deviceNameEditText;

  /**
   * A plain View, so the swap flow can hide the toolbar whatever its layout is.
   */
  @NonNull
  public final View layoutToolbar;

  @NonNull
  public final AppCompatTextView tvDeviceTransferText;

  /**
   * The views are passed in the order the fields are declared.
   */
  public ActivityRegisterDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnConfirm, AppCompatEditText deviceNameEditText, View layoutToolbar,
      AppCompatTextView tvDeviceTransferText) {
    // The base class sets up the root view and the binding component.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.deviceNameEditText = deviceNameEditText;
    this.layoutToolbar = layoutToolbar;
    this.tvDeviceTransferText = tvDeviceTransferText;
  }
}
