/*
 * Builds the warning dialog shown after a wrong PIN, taking its title and text from the error
 * resolved for the parental-management event.
 */
package app.util

import android.content.Context
import android.os.ResultReceiver
import app.error.EventCode
import app.error.StvError
import app.fullscreendialog.FullScreenDialogData
import app.fullscreendialog.MessageType
import com.pelvatix.streamtv.mobile.R

class PinErrorFactory {

    companion object {

        @JvmField
        val companion: Companion = this

        fun createWrongPinDialog(
            context: Context,
            rrParent: ResultReceiver?
        ): FullScreenDialogData {

            val err = StvError(
                EventCode.PIN_PARENTAL_MANAGEMENT_UI.value,
                "131"
            ).also {
                // Must run before getTitleHtml and messageHtml below, because they read the title
                // and message it sets.
                it.resolveEumData()
            }

            // The result receiver is passed through as given and may be null.
            return FullScreenDialogData(

                dialogType        = MessageType.Warning,
                title             = err.getTitleHtml(),
                description       = err.messageHtml,
                primaryActionText = context.getString(R.string.wrong_pin_primary_action_title),
                dismissActionText = context.getString(R.string.wrong_pin_dismiss_action_title),
                resultReceiver    = rrParent
            )
        }
    }
}
