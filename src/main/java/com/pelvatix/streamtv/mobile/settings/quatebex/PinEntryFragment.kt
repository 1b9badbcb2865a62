package com.pelvatix.streamtv.mobile.settings.quatebex

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.settings.quatebex.PinEntryListener
import app.settings.quatebex.PinScreen
import app.settings.quatebex.PinVerifiedListener
import app.ui.databinding.PinEntryDialogBinding
import app.ui.pin.PinListener
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.uicomponents.pinentryview.PinEntryTextView

/**
 * Screen for a new PIN (configure, change or forgot PIN, as "pin_entry_screen_type_key" says):
 * the PIN is typed once, then again; when both match, PinEntryListener hands it to the
 * PinVerifiedListener of the host (a parent fragment or the activity).
 */
class PinEntryFragment : Fragment() {

    /** The PIN typed on the first step; the second step must match it. */
    @JvmField
    var currentPin: String? = null

    @JvmField
    var pinScreen: PinScreen? = null

    @JvmField
    var listener: PinVerifiedListener? = null

    @JvmField
    var pinEntryView: PinEntryTextView? = null

    private lateinit var binding: PinEntryDialogBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment that implements the listener wins over the activity. If neither
        // implements it, the listener stays null.
        listener = (parentFragment as? PinVerifiedListener) ?: (context as? PinVerifiedListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no arguments, pinScreen stays null; a missing key passes -1 to fromValue.
        pinScreen = arguments?.let { PinScreen.fromValue(it.getInt("pin_entry_screen_type_key", -1)) }

        binding = PinEntryDialogBinding.inflate(inflater, container, false)
        // LiveData in the binding is tied to the view's lifecycle, not the fragment's, so it stops
        // when the view goes.
        binding.lifecycleOwner = viewLifecycleOwner
        // The host screen shows its own toolbar.
        binding.layoutToolbar.visibility = View.GONE
        pinEntryView = binding.pinEntryView

        binding.pinEntryScreenInfo.setText(R.string.pin_entry_new_pin)
        binding.pinEntryView.setPinInputListener(object : PinListener {
            override fun onPinChanged(pin: String) {
                // First step done: keep the PIN and ask for it again.
                currentPin = pin
                binding.pinEntryScreenInfo.setText(R.string.pin_entry_confirm_pin)
                // The second step gets a different listener, so this one runs only once for each
                // view.
                binding.pinEntryView.setPinInputListener(PinEntryListener(this@PinEntryFragment))
                // The second entry must start empty, not show the first PIN.
                binding.pinEntryView.clearPin()
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every new view starts with an empty PIN field.
        binding.pinEntryView.clearPin()
    }

    override fun onDestroyView() {
        // Drops the view reference so the fragment does not hold the destroyed view.
        pinEntryView = null
        super.onDestroyView()
    }
}
