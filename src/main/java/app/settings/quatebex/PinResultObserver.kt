/*
 * Turns each validation outcome into a dialog action. A correct PIN is returned with code 0; a
 * wrong one leads to a retry, a dismissal with code 1, or the forgot-PIN screen, depending on the
 * user's incorrect-attempt count. It is registered against the view lifecycle in onCreateView and
 * reads the fragment's binding, params and enteredPin directly.
 */
package app.settings.quatebex

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.error.EventCode
import app.error.StvError
import app.system.ProfileRegistry
import app.core.ui.MessageBanner
import app.core.ui.MessageType
import app.util.QuateBexNavigator
import app.extensions.gone

internal class PinResultObserver<T>(private val fragment: PinEntryDialogFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // The observed value must be a Boolean; any other type fails this cast.
        val correctPin = t as Boolean
        fragment.binding.progressBar.gone()
        if (correctPin) {
            if (fragment.params?.dismissOnSuccess == true) {
                fragment.dismissAllowingStateLoss()
            }
            val bnd = Bundle()
            bnd.putString("enteredPin", fragment.enteredPin)
            fragment.params?.resultReceiver?.send(0, bnd)
        } else {
            val attempts = ProfileRegistry.getUserProfile2().incorrectPinAttempts
            // The counter is only read here, never changed. With pinAttemptsAllowed of 10, counts
            // 3, 6 and 9 dismiss with code 1. Counts 1, 2, 4, 5, 7 and 8 show a warning and keep
            // the dialog open. A count of 10 or more opens ForgotPinFromCard.
            if (attempts > 0 && attempts % 3 == 0 && attempts < ProfileRegistry.getUserProfile2().pinAttemptsAllowed) {
                fragment.dismissAllowingStateLoss()
                val bnd = Bundle()
                bnd.putString("enteredPin", fragment.enteredPin)
                fragment.params?.resultReceiver?.send(1, bnd)
            } else if (attempts < ProfileRegistry.getUserProfile2().pinAttemptsAllowed) {
                fragment.view?.let {
                    val map = StvError (EventCode.VALIDATE_PIN.value, "5000").also {stvError ->
                        stvError.resolveEumData()
                    }

                    MessageBanner().show(it, map.messageHtml.toString(), MessageType.Warning)
                }
                fragment.binding.pinEntryView.showError()
            } else {
                fragment.dismissAllowingStateLoss()
                QuateBexNavigator.showPinFragment (
                    (fragment.requireContext() as AppCompatActivity),
                    PinScreen.ForgotPinFromCard
                )
            }
        }
    }
}
