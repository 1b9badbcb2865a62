package app.devicemanagement

import android.os.ResultReceiver
import androidx.appcompat.app.AppCompatActivity
import app.device.model.MsvDeviceManager
import app.download2.checkAndRegisterDeviceCoroutine
import app.error2.Logger
import app.util.DeviceManagementCallback
import app.util.DeviceManagementReceiver
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The device registration that downloads need: a title is downloaded only to a device registered
 * on the account.
 */
class DeviceManagementHelper {

    companion object {

        private const val TAG = "DeviceManagementHelper"

        /**
         * Fetches the account's registered devices (the download's form of the fetch, which keeps
         * the list for the profile) and hands them to [DeviceManagementCallback]: Registered goes
         * to [receiver] when this device is among them, else the devices screen opens, where the
         * user registers this device or swaps one for it. The outcome goes to [receiver] as a
         * [app.registration.RegistrationStatus] under "device_management_result_code".
         */
        fun checkDeviceRegistration(activity: AppCompatActivity, receiver: ResultReceiver, isMovie: Boolean, isDownload: Boolean) {
            Logger.logVerbose(TAG, "checkDeviceRegistration from ${activity.javaClass.simpleName}, movie $isMovie, download $isDownload")
            // A fresh BooleanRef for each call, so no flag carries over from an earlier check.
            val check = DeviceManagementCallback(Ref.BooleanRef(), receiver, activity, isDownload)
            // On the main dispatcher, since the callback can open a screen. The scope is not tied
            // to the activity, so the job can outlive it.
            CoroutineScope(Dispatchers.Main).launch { checkAndRegisterDeviceCoroutine(check, MsvDeviceManager()) }
        }

        /** Opens the devices screen to register this device, as a deep link does; it tells [receiver] how it ended. */
        @JvmStatic
        fun showDeviceManagement(activity: AppCompatActivity, receiver: ResultReceiver?) {
            // Goes straight to the receiver, so the devices screen opens without first checking
            // the registration.
            DeviceManagementReceiver(activity, receiver, null).send(1, null)
        }
    }
}
