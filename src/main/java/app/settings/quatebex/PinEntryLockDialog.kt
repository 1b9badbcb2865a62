package app.settings.quatebex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.fullscreendialog.BottomSheetListener
import app.ui.base.BaseDialogFragment
import app.ui.databinding.FullscreenDialogBinding
import com.pelvatix.streamtv.mobile.R
import com.valsatec.ennor.djinni.ServiceConfig
import java.time.Duration

/**
 * Full-screen notice shown while PIN entry is locked after too many wrong PINs. It starts the
 * forgot-PIN flow through lockState once its view exists, counts down the rest of the lock and
 * closes itself when the lock ends.
 */
class PinEntryLockDialog : BaseDialogFragment(), BottomSheetListener {

    private lateinit var viewDataBinding: FullscreenDialogBinding

    /** Run once the view is created; QuateBexNavigator launches forgot-PIN from it. */
    var lockState: CallbackParcelable? = null

    private var countdown: PinCountdown? = null

    override fun getScreenName(): String {
        return "PinEntryLockDialog"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewDataBinding = FullscreenDialogBinding.inflate(inflater, container, false)
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        viewDataBinding.logoImage.setImageResource(R.drawable.ic_warning)
        viewDataBinding.titleText.text = getString(R.string.pin_entry_locked_title)
        // The layout shows the first button as the primary action and reports it through
        // onDismissAction; the second one reports through onPrimaryAction.
        viewDataBinding.cancelButton.text = getString(R.string.forgot_pin)
        viewDataBinding.confirmButton.text = getString(R.string.dialog_dismiss_action_title)
        viewDataBinding.showCancel = true
        viewDataBinding.showConfirm = true
        // The layout calls this dialog back for both buttons.
        viewDataBinding.viewModel = this
        viewDataBinding.executePendingBindings()

        // The timer, its text and the buttons stay hidden until the first tick has filled them in.
        viewDataBinding.timerProgress.visibility = View.INVISIBLE
        viewDataBinding.descriptionText.visibility = View.INVISIBLE
        viewDataBinding.cancelButton.visibility = View.INVISIBLE
        viewDataBinding.confirmButton.visibility = View.INVISIBLE
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Same lock as QuateBexNavigator.isPinEntryRequired: the time of the last wrong PIN plus
        // the configured seconds.
        val lockMillis = Duration.ofSeconds(
            ServiceConfig.getInstance().getLongValueForKey(arrayListOf("enable_pin_entry_after_sec")) ?: 0L
        ).toMillis()
        // With no stored time this is 0, so millisLeft comes out negative and is clamped below.
        val pinTime: Long = getPreference().getUserOrDefault("timer_time", 0L)
        // For example, a wrong PIN at t with a 300 s lock, checked at t + 120 s, leaves 180,000
        // ms.
        val millisLeft = pinTime + lockMillis - System.currentTimeMillis()

        // A lock that has already passed starts at 0. A missing config key makes lockMillis 0, so
        // the progress stays 0.
        countdown = PinCountdown(lockMillis, if (millisLeft > 0L) millisLeft else 0L, CountdownListener(this)).also {
            it.start()
        }
        // Posted, so the views are shown after onViewCreated returns, on the UI thread.
        view.post(ShowViewsRunnable(this))

        // Runs last, once the countdown has been started and the views are in place.
        lockState?.callback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog's window exists by then; the window fills the screen
        // and has no background of its own.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(null)
    }

    override fun onDestroyView() {
        // Cancelled with the view, so no tick writes to a binding whose view is gone;
        // onViewCreated makes a new countdown.
        countdown?.cancel()
        countdown = null
        super.onDestroyView()
    }

    /** The first button: forgot PIN again. */
    override fun onDismissAction() {
        lockState?.callback?.invoke()
    }

    /** The second button: close the notice; the lock itself stays. */
    override fun onPrimaryAction() {
        // Allowing state loss lets the close work even after the state has been saved.
        dismissAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun getBinding(dialog: PinEntryLockDialog): FullscreenDialogBinding = dialog.viewDataBinding

        /**
         * Shows the share of the lock still to run and the time left as mm:ss.
         */
        @JvmStatic
        fun updateCountdown(dialog: PinEntryLockDialog, progress: Int, formattedTime: String) {
            // The progress runs from 0 to 100, the share PinCountdown computes.
            dialog.viewDataBinding.timerProgress.progress = progress
            dialog.viewDataBinding.descriptionText.text = dialog.getString(R.string.pin_entry_locked_description, formattedTime)
        }
    }
}
