package app.settings.deviceremove

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import app.devicemanagement.registertab.unLinkDevice
import com.valsatec.ennor.djinni.OttDevice

/**
 * The remove dialog's answer: its Remove button (result code 1) unlinks the device from the
 * account and hands the outcome to the remove tab; Cancel does nothing.
 */
class RemoveDeviceReceiver(
    private val fragment: DeviceRemoveTabFragment,
    private val device: OttDevice,
    handler: Handler?
) : ResultReceiver(handler) {

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        super.onReceiveResult(resultCode, resultData)
        // Any code other than 1 is treated as Cancel.
        if (resultCode == 1) {
            // The progress shows before the call; handleRegistrationResult gets the status and
            // code when the unlink answers.
            fragment.setProgressBarVisible(true)
            fragment.registerViewModel.unLinkDevice(device.deviceId) { status, code ->
                fragment.handleRegistrationResult(status, code)
            }
        }
    }
}
