/*
 * Handles the result of the PIN menu opened from the forgot-PIN button. Success launches the
 * forgot-PIN flow from the card screen, and any other result shows a fixed warning banner on the
 * dialog's root view.
 */
package app.settings.quatebex

import androidx.appcompat.app.AppCompatActivity
import app.core.ui.MessageBanner
import app.core.ui.MessageType
import app.login.validation.OperationResult
import app.util.QuateBexNavigator

internal class ValidationResultHandler(private val fragment: PinEntryDialogFragment) : Function1<OperationResult, Unit> {
    override fun invoke(validateState: OperationResult) {
        if (validateState == OperationResult.Success) {
                QuateBexNavigator.launchForgotPin(fragment.activity as AppCompatActivity,
                    PinScreen.ForgotPinFromCard
                )
        } else {
            MessageBanner().show(
                fragment.binding.root, "Validation failed! Please try again.", MessageType.Warning
            )
        }
    }
}
