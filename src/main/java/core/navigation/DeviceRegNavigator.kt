package core.navigation

import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import androidx.appcompat.app.AppCompatActivity
import app.error.EventCode
import app.error.StvError
import app.fullscreendialog.FullScreenDialog
import app.fullscreendialog.FullScreenDialogData
import app.fullscreendialog.MessageType
import app.util.QuateBexNavigator
import com.pelvatix.streamtv.mobile.R

/**
 * Tells the user that this device must be registered before the content can play, and opens the
 * register device screen when the user chooses to register.
 */
object DeviceRegNavigator {
    private const val TAG = "DeviceRegNavigator"
    /**
     * The screen is named by a string, so moving or renaming that class isn't caught at compile
     * time. startActivity then throws ActivityNotFoundException.
     */
    private const val REGISTER_DEVICE_ACTIVITY =
        "com.pelvatix.streamtv.mobile.settings.devicemanagement.registertab.RegisterDeviceActivity"

    /**
     * @param resultReceiver receives the registration result from the register device screen
     * @param invokedFromDeepLink opens the register device screen as if from a deep link
     * @param cancelable lets the dialog be dismissed by back or outside taps
     */
    fun showDeviceRegRequired(
        activity: AppCompatActivity,
        resultReceiver: ResultReceiver?,
        invokedFromDeepLink: Boolean,
        cancelable: Boolean
    ) {
        val error = StvError(EventCode.DEVICE_REGISTRATON_UI.value, "102")
        error.resolveEumData()
        // Result code 0 is the primary (register) action of the dialog.
        val dialogResult = object : ResultReceiver(null) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                if (resultCode == 0) {
                    val intent = Intent().setClassName(activity, REGISTER_DEVICE_ACTIVITY)
                    val bundle = Bundle()
                    bundle.putBoolean("device_management_invoked_from_deeplink", invokedFromDeepLink)
                    // Without a caller receiver the extra is left out, not put as null.
                    if (resultReceiver != null) {
                        // ResultReceiver is Parcelable, so it can ride in the intent and carry the
                        // registration result back to the caller.
                        bundle.putParcelable("device_management_result_receiver", resultReceiver)
                    }
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                }
            }
        }
        // The order matters: the register label is the primary action and the dismiss label the
        // secondary one.
        val data = FullScreenDialogData(
            MessageType.Warning,
            error.getTitleHtml(),
            error.messageHtml,
            activity.getString(R.string.login_register),
            activity.getString(R.string.dialog_dismiss_action_title),
            dialogResult
        )
        QuateBexNavigator.showFragment(activity.supportFragmentManager, FullScreenDialog.newInstance(data, cancelable), TAG)
    }
}
