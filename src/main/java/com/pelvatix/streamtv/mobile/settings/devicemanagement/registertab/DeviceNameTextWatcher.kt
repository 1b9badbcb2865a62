package com.pelvatix.streamtv.mobile.settings.devicemanagement.registertab

import android.text.Editable
import android.text.TextWatcher

/**
 * Enables the swap confirmation's Confirm button while a name is typed.
 */
class DeviceNameTextWatcher(private val fragment: SwapDeviceConfirmationFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Called after every change, including pasting or clearing the field; s may be null.
        fragment.onDeviceNameChanged(s)
    }
}
