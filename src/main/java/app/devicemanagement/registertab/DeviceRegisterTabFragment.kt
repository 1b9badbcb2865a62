/*
 * Shows the device registration tab: a "this device" card plus a list of the account's other
 * registered devices, with register, swap and unregister actions. onCreateView inflates the
 * binding, fills placeholder text and attaches an empty adapter. onViewCreated gets the view
 * model, registers a DeviceResponseUpdate observer, turns on the loading state, then either reads
 * cached devices (fallback mode) or asks the view model to fetch them. updateDeviceList splits the
 * result between the card and the list. Register and swap return through onActivityResult;
 * unregister goes through a confirmation dialog whose ResultReceiver calls the view model, and
 * handleUnregisterResponse handles the reply.
 */
package app.devicemanagement.registertab

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.core.ui.MessageBanner
import app.core.ui.MessageType
import app.device.model.MSVDeviceInfoUIModel as DeviceInfoModel
import app.device.model.DeviceManagementResponse
import app.error.EventCode
import app.error.StvError
import app.error2.Logger
import app.fullscreendialog.FullScreenDialog
import app.fullscreendialog.FullScreenDialogData
import app.fullscreendialog.MessageType as FullScreenDialogType
import app.registration.RegistrationStatus
import app.system.ProfileRegistry
import app.ui.base.BaseFragment
import app.ui.databinding.ManageDevicesBinding
import app.ui.spacing.ItemClickListener
import app.util.DateFormatType
import app.util.QuateBexNavigator
import app.util.PriceFormatter
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.settings.devicemanagement.DeviceManagementActivity
import com.pelvatix.streamtv.mobile.settings.devicemanagement.registertab.RegisterDeviceActivity
import com.pelvatix.streamtv.mobile.settings.devicemanagement.registertab.SwapDeviceActivity
import com.valsatec.ennor.djinni.ErrorCode
import app.extensions.show
import app.extensions.gone
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *  Fragment to hold UI list of devices for register
 */
class DeviceRegisterTabFragment : BaseFragment(), ItemClickListener {

    /**
     * Holds only the other devices, not this one, because updateDeviceList filters this device
     * out. Its items are sent to the swap screen and are counted against the registration limit in
     * applyLoadingState.
     */
    private lateinit var recyclerViewAdapter: DeviceListAdapter<DeviceInfoModel>

    /**
     * Assigned in onViewCreated. The result receiver and the response handlers use it, so they
     * must not run before the view exists.
     */
    private lateinit var registerViewModel: DeviceRegisterViewModel

    /**
     * Assigned in onCreateView and read by every binding method below, including
     * applyLoadingState.
     */
    private lateinit var viewDataBinding: ManageDevicesBinding

    /**
     * Passed to the unregister confirmation dialog, which sends it a result code. Code 1 is
     * treated as confirmation; any other code does nothing.
     */
    inner class UnregisterResultReceiver(
        private val deviceId: String,
        private val callback: (DeviceManagementResponse) -> Unit
    ) :
        ResultReceiver(null) {
        /**
         * The receiver is built with a null Handler, so this runs on whatever thread calls send().
         * That is why the loading state is posted to the main dispatcher instead of being set
         * directly.
         */
        public override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            super.onReceiveResult(resultCode, resultData)
            when (resultCode) {
                1 -> {
                    // An empty id, which onItemClick produces from a null deviceId, skips both the
                    // spinner and the request.
                    if (deviceId.isNotEmpty()) {
                        lifecycleScope.launch(Dispatchers.Main) { applyLoadingState(true) }
                        // The callback given here is handleUnregisterResponse, passed in through
                        // showUnregisterConfirmationDialog.
                        registerViewModel.unRegisterDevice(deviceId, callback)
                    }
                }
                else -> {
                    //No Action
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Request code 1; the outcome comes back through onActivityResult.
     */
    fun launchRegisterDevice() {
        Intent(activity, RegisterDeviceActivity::class.java).also {
            startActivityForResult(it, ACTIVITY_REQUEST_REGISTER_DEVICE)
        }
    }

    fun launchSwapDevice() {
        Intent(activity, SwapDeviceActivity::class.java).also {
            val bundle = Bundle()
            // The adapter list is copied into an ArrayList because putParcelableArrayList needs
            // one. It holds only other devices, since this device was split off in
            // updateDeviceList.
            bundle.putParcelableArrayList("swap_device_list", ArrayList(recyclerViewAdapter.items))
            it.putExtras(bundle)
            startActivityForResult(it, ACTIVITY_REQUEST_SWAP_DEVICE)
        }
    }

    /**
     * Unlike confirmUnregister, this does not check for a missing name or id. Nulls become empty
     * strings, and an empty id makes the receiver ignore the confirmation.
     */
    override fun onItemClick(position: Int, view: View) {
        val item = recyclerViewAdapter.items[position] as DeviceInfoModel
        showUnregisterConfirmationDialog(
            item.deviceName ?: "",
            item.deviceId ?: ""
        ) { deviceManagementResponse -> handleUnregisterResponse(deviceManagementResponse) }
    }

    /**
     * Used by the Unregister button on the "this device" card. It returns silently if the id or
     * name is null or empty, so no dialog appears.
     */
    private fun confirmUnregister(item: DeviceInfoModel) {
        if (item.deviceId.isNullOrEmpty() || item.deviceName.isNullOrEmpty()) {
            return
        }
        showUnregisterConfirmationDialog(
            item.deviceName ?: "",
            item.deviceId ?: ""
        ) { deviceManagementResponse -> handleUnregisterResponse(deviceManagementResponse) }
    }

    private fun handleUnregisterResponse(deviceManagementResponse: DeviceManagementResponse) {
        // Success needs both the generic errorCode to be SUCCESS and msvErrorCode to be 0. Either
        // one failing takes the error branch.
        if (deviceManagementResponse.errorCode == ErrorCode.SUCCESS && deviceManagementResponse.msvErrorCode == 0) {
            Logger.logVerbose(message = "DeviceRegisterTabFragment UnRegister device API success")
            // The banner is skipped if the view is already gone, but the list is still refreshed.
            view?.let {
                val error = StvError(
                    EventCode.DEVICE_REGISTRATON_UI.value,
                    "106"
                )
                error.resolveEumData()
                val message = error.getTitleHtml()
                MessageBanner().show(it, message, MessageType.Success)
            }
            // The loading state set by the receiver is not cleared here; it stays on while the
            // refetch runs.
            registerViewModel.getRegisteredDeviceList()
        } else {
            applyLoadingState(false)
            // The server code becomes the error key as text, so msvErrorCode 42 looks up entry
            // "42" under UNREGISTER_DEVICE.
            val error = StvError(
                EventCode.UNREGISTER_DEVICE.value,
                deviceManagementResponse.msvErrorCode.toString()
            )
            error.resolveEumData()
            Logger.logApiFailure(message = "DeviceRegisterTabFragment UnRegister device API failed", errorCode = error.displayCode)
            // The warning dialog only offers a dismiss action; there is no retry.
            val fullScreenDialogData =
                FullScreenDialogData(
                    dialogType = FullScreenDialogType.Warning,
                    title = error.getTitleHtml(),
                    description = error.getDetailedMessageHtml(),
                    primaryActionText = getString(R.string.dismiss),
                    dismissActionText = null
                )
            val errorMessageDialog =
                FullScreenDialog.newInstance(
                    fullScreenDialogData
                )
            QuateBexNavigator.showFragment(
                childFragmentManager, errorMessageDialog,
                tag = "DeviceRegisterTabFragment"
            )
        }
    }

    override fun getScreenName() = "DeviceRegisterTabFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        viewDataBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_device_register_tab,
                container,
                false
            )
        // Entry 101 does two jobs: its message fills the info text, and its title is the format
        // template for the device count header.
        val error = StvError(
            EventCode.DEVICE_REGISTRATON_UI.value,
            "101"
        )
        error.resolveEumData()
        viewDataBinding.tvRegisterDeviceInfo.text = error.messageHtml

        val thisDeviceError = StvError(
            EventCode.DEVICE_REGISTRATON_UI.value,
            "102"
        )
        thisDeviceError.resolveEumData()
        val deviceTitle = thisDeviceError.getTitleHtml()
        viewDataBinding.layoutThisDeviceUnregisteredCell.tvDeviceInfo.text =
            deviceTitle
        // Hidden at first; this fragment only makes it visible in fallback mode.
        viewDataBinding.layoutManageRegisteredDevice.visibility = View.GONE

        // The header gets two format arguments, the device count (0 until data arrives) and the
        // registration limit.
        viewDataBinding.tvManageRegisteredDevices.text = String.format(
            error.getTitleHtml().toString(),
            0,
            PriceFormatter.maxRegisteredDevices()
        )

        //setup the adapter and RecyclerView
        val items = emptyList<DeviceInfoModel>()
        // Starts empty so the screen can draw before the first fetch returns.
        recyclerViewAdapter = DeviceListAdapter<DeviceInfoModel>(requireContext(), this).apply { setItems(items) }
        viewDataBinding.rvDeviceList.adapter = recyclerViewAdapter
        // Turned off so the list scrolls with its parent instead of on its own.
        ViewCompat.setNestedScrollingEnabled(viewDataBinding.rvDeviceList, false)

        viewDataBinding.layoutThisDeviceUnregisteredCell.btnRegister.setOnClickListener {
            launchRegisterDevice()
        }
        viewDataBinding.layoutThisDeviceUnregisteredCell.btnSwap.setOnClickListener {
            launchSwapDevice()
        }
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerViewModel = getViewModel(DeviceRegisterViewModel::class.java)
        registerViewModel.deviceManagementResult.observe(
            viewLifecycleOwner,
            DeviceResponseUpdate(this)
        )

        // Loading is turned on before both paths. The fallback path clears it at once, because its
        // data is already at hand.
        applyLoadingState(true)
        // In fallback mode the cached device list is read synchronously from the repository, a
        // null becomes empty, and no network fetch is made.
        if ((activity as? DeviceManagementActivity)?.isRegisterFallback == true) {
            val registeredDevices =
                registerViewModel.deviceManagementRepo.getDevices() ?: emptyList()
            viewDataBinding.layoutManageRegisteredDevice.visibility = View.VISIBLE
            applyLoadingState(false)
            updateDeviceList(registeredDevices)
        } else {
            registerViewModel.getRegisteredDeviceList()
        }
    }

    /**
     * Example: 3 devices, one whose id matches this device's profile, with a limit of 5. The match
     * goes to the card, the adapter gets 2 items, Register is enabled because 3 < 5, and the
     * header shows 3 and 5.
     */
    fun updateDeviceList(deviceList: List<DeviceInfoModel>) {
        if (deviceList.isNotEmpty()) {
            var thisDevice: DeviceInfoModel? = null
            val otherDevices = mutableListOf<DeviceInfoModel>()

            deviceList.forEach {
                // Matching is case-insensitive and null-safe. If several entries match, the last
                // one wins; if none match, the card shows the unregistered state.
                if (it.deviceId.equals(
                        ProfileRegistry.getDeviceProfile().deviceId,
                        ignoreCase = true
                    )
                ) {
                    thisDevice = it
                } else {
                    otherDevices.add(it)
                }
            }

            // bindThisDevice(null) disables Swap and enables Register. The lines after this one
            // override both, so this call has to stay before them.
            bindThisDevice(thisDevice)

            recyclerViewAdapter.setItems(otherDevices)

            viewDataBinding.layoutThisDeviceUnregisteredCell.btnRegister.isEnabled =
                (deviceList.size < PriceFormatter.maxRegisteredDevices())
            // Always true inside this branch, since the list was checked to be non-empty.
            viewDataBinding.layoutThisDeviceUnregisteredCell.btnSwap.isEnabled = deviceList.isNotEmpty()

            val error = StvError(
                EventCode.DEVICE_REGISTRATON_UI.value,
                "101"
            )
            error.resolveEumData()
            val message = error.getTitleHtml()
            viewDataBinding.tvManageRegisteredDevices.text =
                String.format(
                    message.toString(),
                    deviceList.size,
                    PriceFormatter.maxRegisteredDevices()
                )
        } else {
            // An empty list shows the unregistered card, clears the adapter and sets the header
            // count to 0. Button states come from bindThisDevice(null).
            bindThisDevice(null)
            recyclerViewAdapter.setItems(emptyList())
            val error = StvError(
                EventCode.DEVICE_REGISTRATON_UI.value,
                "101"
            )
            error.resolveEumData()
            val errorMessage = error.getTitleHtml()
            viewDataBinding.tvManageRegisteredDevices.text =
                String.format(
                    errorMessage.toString(),
                    0,
                    PriceFormatter.maxRegisteredDevices()
                )
        }
    }

    /**
     * Switches between the registered and unregistered cells inside the "this device" section. The
     * non-null assertions throw if either cell id is missing from the layout.
     */
    fun bindThisDevice(device: DeviceInfoModel?) {
        if (device != null) {
            // device realistically is this the device
            viewDataBinding.layoutThisDeviceSection.findViewById<View>(R.id.layout_this_device_unregistered_cell)!!.visibility =
                View.GONE
            viewDataBinding.layoutThisDeviceSection.findViewById<View>(R.id.layout_this_device_registered_cell)!!.visibility =
                View.VISIBLE
            viewDataBinding.layoutThisDeviceRegisteredCell.tvItemDeviceName.text = device.deviceName
            val error = StvError(
                EventCode.DEVICE_REGISTRATON_UI.value,
                "115"
            )
            error.resolveEumData()
            viewDataBinding.layoutThisDeviceRegisteredCell.tvItemDeviceRegistrationDate.text =
                device.registeredDate?.let {
                    val formatter = SimpleDateFormat(DateFormatType.MM_DD_YYYY.value, Locale.getDefault())
                    formatter.timeZone = TimeZone.getDefault()
                    String.format(error.messageHtml.toString(), formatter.format(it))
                }
            viewDataBinding.layoutThisDeviceRegisteredCell.btnAction.text =
                resources.getString(R.string.button_text_unregister)

            // The listener captures this device, so each rebind replaces it with the latest data.
            viewDataBinding.layoutThisDeviceRegisteredCell.btnAction.setOnClickListener {
                confirmUnregister(
                    device
                )
            }
        } else {
            viewDataBinding.layoutThisDeviceSection.findViewById<View>(R.id.layout_this_device_unregistered_cell)!!.visibility =
                View.VISIBLE
            viewDataBinding.layoutThisDeviceSection.findViewById<View>(R.id.layout_this_device_registered_cell)!!.visibility =
                View.GONE
            viewDataBinding.layoutThisDeviceSection.findViewById<View>(R.id.layout_this_device_unregistered_cell)!!
                .findViewById<AppCompatTextView>(R.id.tv_device_name)!!.text =
                ProfileRegistry.getDeviceProfile().deviceName
            // Swap is disabled when this device is not registered. In updateDeviceList's non-empty
            // branch, later lines override this.
            viewDataBinding.layoutThisDeviceUnregisteredCell.btnSwap.isEnabled = false
            viewDataBinding.layoutThisDeviceUnregisteredCell.btnRegister.isEnabled = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK for either request code is handled. Cancelled or other results leave the
        // screen as it is.
        if (resultCode == Activity.RESULT_OK && (requestCode == ACTIVITY_REQUEST_REGISTER_DEVICE || requestCode == ACTIVITY_REQUEST_SWAP_DEVICE)) {
            // A missing intent or a missing extra counts as failure.
            val isSuccess =
                data?.getBooleanExtra(DEVICE_MANAGEMENT_REGISTER_RESULT_KEY, false) ?: false
            lifecycleScope.launch(Dispatchers.Main) {
                handleRegisterResult(
                    isSuccess,
                    requestCode == ACTIVITY_REQUEST_SWAP_DEVICE
                )
            }
        }
    }

    /**
     * Despite its name, isSwapSuccess reports success for both registering and swapping. isSwapped
     * tells the two apart and decides which status goes to the host activity.
     */
    private fun handleRegisterResult(isSwapSuccess: Boolean, isSwapped: Boolean) {
        if (isSwapSuccess) {
            (activity as? DeviceManagementActivity)?.registrationStatus = if (isSwapped) {
                RegistrationStatus.Swapped
            } else {
                RegistrationStatus.Registered
            }

            // In fallback mode the host activity navigates back instead of refreshing the list.
            if ((activity as? DeviceManagementActivity)?.isRegisterFallback == true) {
                (activity as? DeviceManagementActivity)?.onBackAction()
            } else {
                view?.let {
                    val error = StvError(
                        EventCode.DEVICE_REGISTRATON_UI.value,
                        "103"
                    )
                    error.resolveEumData()
                    val message = error.getTitleHtml()
                    MessageBanner().show(it, message, MessageType.Success)
                }

                // Keeps the spinner up while the list is fetched again after a successful register
                // or swap.
                applyLoadingState(true)
                registerViewModel.getRegisteredDeviceList()
            }
        } else {
            // A failure clears the loading state and shows a warning banner built from entry 999
            // under REGISTER_DEVICE.
            applyLoadingState(false)
            view?.let {
                val alertTitle = StvError(
                    EventCode.REGISTER_DEVICE.value,
                    "999"
                )
                alertTitle.resolveEumData()
                MessageBanner().showWarning(it, alertTitle.getTitleHtml(), MessageType.Warning)
            }
        }
    }

    /**
     * Turning loading on shows the progress bar and disables Swap, Unregister and Register.
     * Turning it off re-enables Swap and Unregister, and enables Register only while the adapter
     * count is under the limit; for example, 4 items with a limit of 5 enables it.
     */
    internal fun applyLoadingState(applyLoading: Boolean) {
        if (applyLoading) {
            viewDataBinding.layoutProgressBar.show()
        } else {
            viewDataBinding.layoutProgressBar.gone()
        }
        viewDataBinding.layoutThisDeviceUnregisteredCell.btnSwap.isEnabled = !applyLoading
        viewDataBinding.layoutThisDeviceRegisteredCell.btnAction.isEnabled = !applyLoading
        if (applyLoading) {
            viewDataBinding.layoutThisDeviceUnregisteredCell.btnRegister.isEnabled = !applyLoading
        } else {
            viewDataBinding.layoutThisDeviceUnregisteredCell.btnRegister.isEnabled =
                recyclerViewAdapter.items.size < PriceFormatter.maxRegisteredDevices()
        }
    }

    /**
     * The dialog title comes from entry 105's title used as a format template with the device
     * name. Confirming reaches the view model only through the attached UnregisterResultReceiver.
     */
    private fun showUnregisterConfirmationDialog(
        deviceName: String,
        deviceId: String,
        callback: (DeviceManagementResponse) -> Unit
    ) {
        val error = StvError(
            EventCode.DEVICE_REGISTRATON_UI.value,
            "105"
        )
        error.resolveEumData()
        val errorDetails = error.getTitleHtml().toString()
        val dialogTitle = String.format(errorDetails, deviceName)
        val fullScreenDialogData =
            FullScreenDialogData(
                dialogType = FullScreenDialogType.UnRegister,
                title = dialogTitle,
                description = error.messageHtml,
                primaryActionText = getString(R.string.unregister_device_primary_action_title),
                dismissActionText = getString(R.string.dialog_cancel_action_title),
                resultReceiver = UnregisterResultReceiver(deviceId, callback)
            )
        val errorMessageDialog =
            FullScreenDialog.newInstance(
                fullScreenDialogData
            )
        // Uses the child fragment manager so the dialog belongs to this fragment.
        QuateBexNavigator.showFragment(
            childFragmentManager, errorMessageDialog,
            tag = "DeviceRegisterTabFragment"
        )
    }

    companion object {
        /**
         * These two request codes are what onActivityResult checks before handling a result.
         */
        const val ACTIVITY_REQUEST_REGISTER_DEVICE = 1
        const val ACTIVITY_REQUEST_SWAP_DEVICE = 2
        /**
         * The boolean extra the register and swap screens return, read in onActivityResult.
         */
        const val DEVICE_MANAGEMENT_REGISTER_RESULT_KEY = "device_management_register_result_key"

        @JvmStatic
        fun onPrimaryClicked(fragment: DeviceRegisterTabFragment) = fragment.launchRegisterDevice()

        @JvmStatic
        fun onSecondaryClicked(fragment: DeviceRegisterTabFragment) = fragment.launchSwapDevice()
    }
}
