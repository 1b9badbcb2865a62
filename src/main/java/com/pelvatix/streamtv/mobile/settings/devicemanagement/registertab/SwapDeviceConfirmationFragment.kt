/*
 * Asks the user for a new name for this device and confirms swapping it in place of a device that
 * another screen passes in, inside SwapDeviceActivity. onCreateView reads that device from the
 * arguments, fills the transfer text from a resolved message template, and wires up the Confirm
 * button and the name field's watcher. confirmSwap sends the trimmed name and the device id to the
 * view model's transferDevice. On success it finishes the activity with RESULT_OK. On failure it
 * shows a warning banner and lets the user try again.
 */
package com.pelvatix.streamtv.mobile.settings.devicemanagement.registertab

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import app.error.EventCode
import app.error.StvError
import app.ui.base.BaseFragment
import app.util.QuateBexNavigator
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.databinding.ActivityRegisterDeviceBinding
import app.device.model.MSVDeviceInfoUIModel
import android.app.Activity
import android.content.Intent
import app.core.ui.MessageBanner
import app.core.ui.MessageType
import app.devicemanagement.registertab.DeviceRegisterTabFragment
import app.devicemanagement.registertab.DeviceRegisterViewModel
import app.devicemanagement.registertab.transferDevice
import com.valsatec.ennor.djinni.ErrorCode

/**
 *Swap Device transfer device name for confirmation.
 */
class SwapDeviceConfirmationFragment : BaseFragment() {
    
    /**
     * Created on first access, so the view model is only looked up once confirmSwap runs.
     */
    private val registerViewModel by lazy { viewModel<DeviceRegisterViewModel>() }
    
    /**
     * Assigned in onCreateView; onActivityCreated and every handler read it, so they rely on
     * onCreateView having run first.
     */
    private lateinit var viewDataBinding: ActivityRegisterDeviceBinding
    
    /**
     * Stays null when the argument is missing; the transfer text then keeps its layout state and
     * confirmSwap returns without sending anything.
     */
    private var deviceToSwapWith: MSVDeviceInfoUIModel? = null

    override fun getScreenName(): String {
        return "SwapDeviceConfirmationFragment"
    }
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //To open keyboard on start
        val imm = (activity?.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
        // Works together with the requestFocus in onCreateView, which has already put focus on the
        // name field.
        imm.showSoftInput(viewDataBinding.deviceNameEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.custom_toolbar_menus, menu)
        (activity as SwapDeviceActivity?)?.apply {
            setMenuItemContentDescription(menu)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewDataBinding = DataBindingUtil.inflate(
                inflater, R.layout.activity_register_device, container, false)

        // The key must match the one the calling screen uses when it builds this fragment's
        // arguments.
        arguments?.getParcelable<MSVDeviceInfoUIModel>("device_to_swap_with")?.let {
            deviceToSwapWith = it
        }
        
        // The layout's own toolbar is hidden because the host activity's toolbar is reconfigured
        // below instead.
        viewDataBinding.layoutToolbar.visibility = View.GONE
        (activity as SwapDeviceActivity?)?.apply {
            updateToolbar(displayHomeAsUpEnabled = true, displayShowTitleEnabled = false, homeAsUpIndicatorIcon = R.drawable.ic_left, title = this@SwapDeviceConfirmationFragment.resources.getString(R.string.title_swap))
            setHasOptionsMenu(true)
        }

        // The resolved message is used as a format template for the transfer text rather than
        // shown as an error.
        val error = StvError(EventCode.DEVICE_REGISTRATON_UI.value, "116")
        error.resolveEumData()

        deviceToSwapWith?.let {
            // The template's placeholder receives the device name; if the template has no
            // placeholder, the name is dropped.
            viewDataBinding.tvDeviceTransferText.text = error.messageHtml.toString().format(it.deviceName)
            viewDataBinding.tvDeviceTransferText.visibility = View.VISIBLE
        }

        //set confirm button
        viewDataBinding.btnConfirm.isEnabled = false
        // Confirm starts disabled and only becomes enabled through onDeviceNameChanged.
        viewDataBinding.btnConfirm.setOnClickListener(ConfirmClickListener(this))

        //Initial requestFocus
        viewDataBinding.deviceNameEditText.requestFocus()
        viewDataBinding.deviceNameEditText.addTextChangedListener(DeviceNameTextWatcher(this))
        return viewDataBinding.root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        //To close keyboard on destroy view
        val  imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden only when some view in the activity still has focus.
        activity?.currentFocus?.let {
            imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        return when (item.itemId) {
            android.R.id.home -> {
                // Returns to the previous destination in the navigation graph.
                findNavController().popBackStack()
                true
            }
            R.id.action_close -> {
                // Leaves the swap flow entirely rather than stepping back one screen.
                QuateBexNavigator.exitToHome(requireActivity() as SwapDeviceActivity)
                true
            }
            else -> false
        }
    }

    /** Confirm is enabled while the name field holds text. */
    fun onDeviceNameChanged(name: CharSequence?) {
        // For example, an empty field disables Confirm, but a lone space enables it, even though
        // confirmSwap trims the name before sending.
        viewDataBinding.btnConfirm.isEnabled = !name.isNullOrEmpty()
    }

    /**
     * Swaps the chosen device out for this one, under the name typed. On success the device
     * management screen gets RESULT_OK; a refusal shows the service's message.
     */
    fun confirmSwap() {
        val deviceId = deviceToSwapWith?.deviceId ?: return
        // Disabled so the swap cannot be sent twice while a request is pending; only the failure
        // branch turns it back on.
        viewDataBinding.btnConfirm.isEnabled = false
        registerViewModel.transferDevice(viewDataBinding.deviceNameEditText.text.toString().trim(), deviceId) { response ->
            val activity = activity ?: return@transferDevice
            if (response.errorCode == ErrorCode.SUCCESS) {
                activity.setResult(Activity.RESULT_OK, Intent().putExtra(DeviceRegisterTabFragment.DEVICE_MANAGEMENT_REGISTER_RESULT_KEY, true))
                activity.finish()
            } else {
                // The service's error code, turned into a string, selects the message under the
                // swap-devices event.
                val error = StvError(EventCode.SWAP_DEVICES.value, response.msvErrorCode.toString())
                error.resolveEumData()
                // The view is null once it has been destroyed, so the banner is skipped then.
                view?.let { MessageBanner().show(it, error.getTitleHtml(), MessageType.Warning) }
                viewDataBinding.btnConfirm.isEnabled = true
            }
        }
    }

    companion object {
    }

}
