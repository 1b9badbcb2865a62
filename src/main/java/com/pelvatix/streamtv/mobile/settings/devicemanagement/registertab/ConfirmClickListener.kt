package com.pelvatix.streamtv.mobile.settings.devicemanagement.registertab

import android.view.View

/**
 * The Confirm button of the device-name screen: registers this device under the name typed
 * (RegisterDeviceActivity) or swaps it in for the device chosen (SwapDeviceConfirmationFragment).
 */
class ConfirmClickListener(private val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any other target makes the click do nothing.
        when (target) {
            is RegisterDeviceActivity -> target.confirmRegistration()
            is SwapDeviceConfirmationFragment -> target.confirmSwap()
        }
    }
}
