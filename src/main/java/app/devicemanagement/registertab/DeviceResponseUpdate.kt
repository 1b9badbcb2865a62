/*
 * Observes DeviceManagementResponse updates for DeviceRegisterTabFragment. Every response first
 * ends the loading state. A success hands the fragment its device list, or an empty list when that
 * is null.
 */
package app.devicemanagement.registertab

import androidx.lifecycle.Observer
import app.core.ui.MessageBanner
import app.core.ui.MessageType
import app.device.model.DeviceManagementResponse
import app.error.EventCode
import app.error.StvError
import com.valsatec.ennor.djinni.ErrorCode

/**
 * Shows the registered devices that the registration service returned, or its error.
 */
class DeviceResponseUpdate(private val fragment: DeviceRegisterTabFragment) : Observer<DeviceManagementResponse> {

    override fun onChanged(value: DeviceManagementResponse) {
        fragment.applyLoadingState(false)
        if (value.errorCode == ErrorCode.SUCCESS) {
            fragment.updateDeviceList(value.deviceList ?: emptyList())
        } else {
            // The banner title is resolved from the end-user message data for this event and the
            // MSV error code. No banner is shown when the fragment has no view.
            val error = StvError(EventCode.GET_REGISTERED_DEVICES.value, value.msvErrorCode.toString())
            error.resolveEumData()
            fragment.view?.let { MessageBanner().show(it, error.getTitleHtml(), MessageType.Warning) }
        }
    }
}
