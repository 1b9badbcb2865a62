/*
 * Shows a PIN entry dialog and reports each outcome to the caller through the ResultReceiver held
 * in PinDialogParams. Each report is a status code, sometimes with a Bundle carrying "enteredPin".
 * newInstance builds the params, and customInstance maps simpler flags onto them; onCreateView
 * applies them to the toolbar, subtitle and forgot-PIN button. A completed PIN is either handed
 * straight back with code 2 or sent for validation through QuateBexViewModel, whose
 * pinEnabledStateEvent is read by PinResultObserver. Back and exit taps send codes 3 and 4, and
 * the forgot-PIN button routes its result through ValidationResultHandler.
 */
package app.settings.quatebex

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.os.ResultReceiver
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.viewModelScope
import app.system.ProfileRegistry
import app.ui.base.BaseDialogFragment
import app.ui.databinding.PinEntryDialogBinding
import app.ui.pin.PinListener
import app.util.QuateBexNavigator
import app.extensions.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.pelvatix.streamtv.mobile.R

class PinEntryDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private val quateBexViewModel: QuateBexViewModel by lazy { getViewModel(QuateBexViewModel::class.java) }

    lateinit var binding: PinEntryDialogBinding
    /**
     * Set by newInstance rather than through fragment arguments, so it survives recreation only
     * through onSaveInstanceState and the restore in onCreateView. When null, the dialog keeps its
     * default views and has no receiver to notify.
     */
    var params: PinDialogParams? = null
    /**
     * Holds the last PIN sent for validation; PinResultObserver puts it in the result Bundle once
     * the outcome arrives.
     */
    var enteredPin: String = ""

    override fun getScreenName(): String {
        return "PinEntryDialogFragment"
    }

    companion object PinEntryDialogFactory {
        fun newInstance(
            dismissOnSuccess: Boolean = true,
            title: String,
            subTitle: String,
            showBackButton: Boolean = false,
            showForgotPin: Boolean = false,
            dismissOnEnter: Boolean = false,
            dismissOnExit: Boolean = false,
            result: ResultReceiver? = null
        ): PinEntryDialogFragment {
            val frag = PinEntryDialogFragment()
            frag.params =
                PinDialogParams(
                    dismissOnSuccess,
                    title, subTitle, showBackButton, showForgotPin, dismissOnEnter, dismissOnExit,
                    result
                )
            return frag
        }

        /**
         * A dialog that checks the entered PIN with the SDK (shouldValidate) or hands it on as
         * entered; a wrong PIN is left for the user to retype (resetIfWrong is not needed for that).
         */
        fun customInstance(
            title: String, subTitle: String, shouldValidate: Boolean, resetIfWrong: Boolean,
            withForgotPinOption: Boolean, cancelable: Boolean, receiver: ResultReceiver?
        ) = newInstance(
            title = title, subTitle = subTitle, showBackButton = cancelable,
            showForgotPin = withForgotPinOption, dismissOnEnter = !shouldValidate, result = receiver
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Asks for the soft keyboard to be shown when the dialog window appears.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FragmentAnimationRTL)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        // Back arrives as both ACTION_DOWN and ACTION_UP. Acting only on UP means each press
        // dismisses and sends code 3 once, and returning true there consumes the key. Other keys
        // and the DOWN event return false.
        d.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) {
                    dismissAllowingStateLoss()
                    params?.resultReceiver?.send(
                        3, //Extra Value is not needed. Return just the status code.
                        null
                    )
                return@setOnKeyListener true
                }
            }
            false
        }
        return d
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // On recreation the fragment is rebuilt without newInstance, so params comes back from the
        // "dialog_data" entry written in onSaveInstanceState. A missing or mismatched entry leaves
        // it null.
        if (savedInstanceState != null) {
            params = savedInstanceState.getParcelable<Parcelable>("dialog_data") as? PinDialogParams
        }

        binding = PinEntryDialogBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        if (params != null) {

            if (params!!.title.isNotEmpty()) {
                val tvTitle = binding.layoutToolbar.findViewById<AppCompatTextView>(R.id.tvTitle)!!
                tvTitle.text = params!!.title
            }
        }

        // isNullOrEmpty covers both a null params and an empty subtitle, and the info text is
        // hidden in either case.
        if (!params?.subTitle.isNullOrEmpty()) {
            binding.pinEntryScreenInfo.text = params?.subTitle
            binding.pinEntryScreenInfo.visibility = View.VISIBLE
        } else {
            binding.pinEntryScreenInfo.visibility = View.GONE
        }

        binding.layoutToolbar.findViewById<AppCompatImageButton>(R.id.btn_exit)!!.setOnClickListener(this)
        // Back starts hidden but keeps its layout space; it is shown and wired only when
        // showBackButton is set.
        binding.layoutToolbar.findViewById<AppCompatImageButton>(R.id.btn_back)!!.apply {
            visibility = View.INVISIBLE
        }

        if (params?.showBackButton == true) {
            binding.layoutToolbar.findViewById<AppCompatImageButton>(R.id.btn_back)!!.apply {
                visibility = View.VISIBLE
            }
            binding.layoutToolbar.findViewById<AppCompatImageButton>(R.id.btn_back)!!.setOnClickListener(this)
        }

        if (params?.showForgotPin == true) {
            binding.btnForgetPin.visibility = View.VISIBLE
            binding.btnForgetPin.setOnClickListener(this)
        }
        binding.pinEntryView.clearPin()

        // Comparing with true treats a null accessibility flag as disabled.
        if (ProfileRegistry.getDeviceProfile2().isAccessibilityEnabled() == true) {
            binding.btnBack.requestFocus()
        } else {
            binding.pinEntryView.clearPin()
        }

        binding.pinEntryView.setPinInputListener(object : PinListener {
            // Called with the entered PIN. Each call first stores the current time under
            // "timer_time" in the user preferences.
            override fun onPinChanged(pin: String) {
                getPreference().putUser("timer_time", System.currentTimeMillis())

                // With dismissOnEnter, which customInstance sets when shouldValidate is false, the
                // PIN is returned unchecked with code 2. Otherwise the progress bar shows and
                // validation runs on Dispatchers.IO in the view model's scope.
                if (params?.dismissOnEnter == true) {
                    dismissAllowingStateLoss()
                    val bnd = Bundle()
                    bnd.putString("enteredPin", pin)
                    params?.resultReceiver?.send(2, bnd)
                } else {
                    binding.progressBar.show()
                    enteredPin = pin
                    quateBexViewModel.loadingState.value = true
                    quateBexViewModel.viewModelScope.launch(Dispatchers.IO, block = ValidatePin(quateBexViewModel, pin, null) as suspend CoroutineScope.() -> Unit)
                }
            }

        })

        // Observed with viewLifecycleOwner, so observation stops with the view. PinResultObserver
        // handles each value as a correct or wrong PIN.
        quateBexViewModel.pinEnabledStateEvent.observe(viewLifecycleOwner, PinResultObserver(this))
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("dialog_data", params)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.layoutToolbar.findViewById<AppCompatImageButton>(R.id.btn_exit) -> {
                // Code 4 is sent whether or not the dialog is dismissed. When params is null, the
                // dialog is neither dismissed nor is anything sent.
                if (params?.dismissOnExit == false) {
                    dismissAllowingStateLoss()
                }
                params?.resultReceiver?.send(4, null)
            }
            binding.layoutToolbar.findViewById<AppCompatImageButton>(R.id.btn_back) -> {
                dismissAllowingStateLoss()
                params?.resultReceiver?.send(3, null)
            }
            binding.btnForgetPin -> {
                // Opens the PIN menu. Its OperationResult comes back to ValidationResultHandler,
                // which holds this fragment so it can show feedback on its view.
                QuateBexNavigator.showPinMenu(requireActivity() as AppCompatActivity, ValidationResultHandler(this))
            }
        }
    }

}
