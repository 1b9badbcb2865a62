package app.download.utils

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.error.EventCode
import app.error.StvError

/**
 * Shows the download messages. An instance carries the [ResultCallback] that a dialog's result
 * (ResultCallbackReceiver) is handed to.
 */
class DialogHelper(@JvmField var callback: ResultCallback? = null) {

    /** Clicks on a dialog shown by [show]. */
    interface Callback {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    /** The result of a dialog shown from another screen. */
    interface ResultCallback {
        fun onPositive()
        fun onNegative()
    }

    companion object {

        /** The end-user message of the given type, resolved from the EUM data. */
        @JvmStatic
        fun getError(messageType: DownloadMessageType): StvError {
            // A new StvError on each call; resolveEumData fills in the title and message that are
            // shown.
            return StvError(EventCode.DOWNLOAD_UI.value, messageType.errorCode).resolveEumData()
        }

        /**
         * Shows the message of the given type. With a callback the dialog asks (OK / Cancel);
         * without one it only informs.
         */
        @JvmStatic
        fun show(activity: AppCompatActivity, messageType: DownloadMessageType, callback: Callback?) {
            // A finishing activity can't show a dialog, so the message is dropped.
            if (activity.isFinishing) {
                return
            }
            val error = getError(messageType)
            val builder = AlertDialog.Builder(activity)
                .setTitle(error.title)
                .setMessage(error.message)
                .setCancelable(false)
            // Not cancelable: back or a tap outside won't close it, so a button click is the only
            // way out and exactly one callback runs.
            if (callback != null) {
                builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    callback.onPositiveClick()
                }
                builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                    callback.onNegativeClick()
                }
            } else {
                // Without a callback, OK only dismisses.
                builder.setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            }
            builder.show()
        }
    }
}
