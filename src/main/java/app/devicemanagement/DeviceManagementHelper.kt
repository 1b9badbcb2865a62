package app.devicemanagement

import android.os.Bundle
import android.os.ResultReceiver
import androidx.appcompat.app.AppCompatActivity
import app.error2.Logger
import app.registration.RegistrationStatus
import app.system.ProfileRegistry
import com.valsatec.ennor.djinni.ErrorCode
import com.valsatec.ennor.djinni.MsvDeviceInfo
import com.valsatec.ennor.djinni.MsvRegistration
import com.valsatec.ennor.djinni.MsvResponseReceiver
import java.util.ArrayList
import java.util.UUID

/**
 * The device registration that downloads need: a title is downloaded only to a device registered
 * on the account.
 */
class DeviceManagementHelper {

    companion object {

        private const val TAG = "DeviceManagementHelper"

        /**
         * Asks the registration service whether this device is registered on the account; when it
         * is not and a download asks, registers it. The outcome goes to [receiver] as a
         * [RegistrationStatus] under "device_management_result_code".
         */
        fun checkDeviceRegistration(activity: AppCompatActivity, receiver: ResultReceiver, isMovie: Boolean, isDownload: Boolean) {
            Logger.logVerbose(TAG, "checkDeviceRegistration from ${activity.javaClass.simpleName}, movie $isMovie, download $isDownload")
            MsvRegistration.getInstance().getRegisteredDevices(object : MsvResponseReceiver() {
                override fun onMsvStatusReceived(errorCode: ErrorCode?, requestId: Int, status: String?, deviceInfo: ArrayList<MsvDeviceInfo>?) {
                    val thisDevice = ProfileRegistry.getDeviceProfile().deviceId
                    when {
                        errorCode != ErrorCode.SUCCESS -> sendResult(receiver, RegistrationStatus.NotRegistered)
                        deviceInfo?.any { it.deviceId.equals(thisDevice, ignoreCase = true) } == true ->
                            sendResult(receiver, RegistrationStatus.Registered)
                        isDownload -> registerThisDevice(receiver)
                        else -> sendResult(receiver, RegistrationStatus.NotRegistered)
                    }
                }
            })
        }

        private fun registerThisDevice(receiver: ResultReceiver) {
            MsvRegistration.getInstance().registerCurrentDevice(object : MsvResponseReceiver() {
                override fun onMsvStatusReceived(errorCode: ErrorCode?, requestId: Int, status: String?, deviceInfo: ArrayList<MsvDeviceInfo>?) {
                    Logger.logVerbose(TAG, "registerCurrentDevice $errorCode $status")
                    sendResult(receiver, if (errorCode == ErrorCode.SUCCESS) RegistrationStatus.Registered else RegistrationStatus.NotRegistered)
                }
            }, UUID.randomUUID().toString())
        }

        private fun sendResult(receiver: ResultReceiver, status: RegistrationStatus) {
            receiver.send(0, Bundle().apply { putParcelable("device_management_result_code", status) })
        }
    }
}
