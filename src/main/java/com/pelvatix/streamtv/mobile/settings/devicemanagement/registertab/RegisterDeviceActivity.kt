/*
 * Lets the user name and register this device. onCreate reads an optional ResultReceiver from the
 * intent, disables Confirm, and attaches listeners that are given this activity.
 * onDeviceNameChanged toggles Confirm, and confirmRegistration calls the view model and reports
 * the outcome. Results go out on two channels: the receiver gets a bundle holding a
 * RegistrationStatus, and a successful registration also sets the activity result. Closing from
 * the toolbar menu reports NotRegistered instead.
 */
package com.pelvatix.streamtv.mobile.settings.devicemanagement.registertab

import android.os.Bundle
import android.os.ResultReceiver
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.base.BaseActivity
import com.pelvatix.streamtv.mobile.databinding.ActivityRegisterDeviceBinding
import app.registration.RegistrationStatus
import kotlinx.android.synthetic.main.activity_register_device.*
import android.app.Activity
import android.content.Intent
import app.core.ui.MessageBanner
import app.core.ui.MessageType
import app.devicemanagement.registertab.DeviceRegisterTabFragment
import app.devicemanagement.registertab.DeviceRegisterViewModel
import app.devicemanagement.registertab.registerDevice
import app.error.EventCode
import app.error.StvError
import com.valsatec.ennor.djinni.ErrorCode

class RegisterDeviceActivity : BaseActivity() {

    private lateinit var viewDataBinding: ActivityRegisterDeviceBinding
    /**
     * Stays null when the intent carries no receiver under device_management_result_receiver, and
     * every send is then skipped through ?.
     */
    private var resultReceiver: ResultReceiver? = null
    /**
     * Built on first use, which in this class is the first confirmRegistration call.
     */
    private val registerViewModel: DeviceRegisterViewModel by lazy {
        createViewModel(DeviceRegisterViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_register_device)
        setSupportActionBar(toolBar)
        updateToolbar(displayHomeAsUpEnabled = false, displayShowTitleEnabled = false,
                title = resources.getString(R.string.title_register))

        // processing the data sent through intent
        intent?.extras?.let {
            it.getParcelable<ResultReceiver>("device_management_result_receiver")?.let { rr ->
                resultReceiver = rr
            }
        }

        // Confirm starts disabled; in this class only onDeviceNameChanged or a failed registration
        // enables it.
        viewDataBinding.btnConfirm.isEnabled = false
        viewDataBinding.btnConfirm.setOnClickListener(ConfirmClickListener(this))

        // cursor to editTxt
        viewDataBinding.deviceNameEditText.requestFocus()

        viewDataBinding.deviceNameEditText.addTextChangedListener(InputTextWatcher(this))
    }

    override fun getClassTag(): String {
        return "RegisterDeviceActivity"
    }

    /**
     * Each null argument leaves that toolbar setting untouched, while the navigation click
     * listener is set on every call regardless.
     */
    private fun updateToolbar(
            displayHomeAsUpEnabled: Boolean? = null,
            displayShowTitleEnabled: Boolean? = null,
            homeAsUpIndicatorIcon: Int? = null,
            title: String? = null
    ) {
        displayHomeAsUpEnabled?.run {
            supportActionBar?.setDisplayHomeAsUpEnabled(this)
        }
        displayShowTitleEnabled?.run {
            supportActionBar?.setDisplayShowTitleEnabled(this)
        }
        homeAsUpIndicatorIcon?.run {
            supportActionBar?.setHomeAsUpIndicator(this)
        }
        toolBar.setNavigationOnClickListener(NavigationClickListener(this))
        title?.run {
            tvTitle.text = title
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Closing reports NotRegistered with code 0 and finishes without setResult, so a caller
        // waiting for a result gets RESULT_CANCELED.
        if (item.itemId == R.id.action_close) {
            resultReceiver?.send(
                    0,
                    Bundle().apply {
                        putSerializable(
                                "device_management_result_code",
                                RegistrationStatus.NotRegistered
                        )
                    }
            )
            finish()
        }

        // True is returned for every item, so no selection falls through to the superclass.
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.custom_toolbar_menus, menu)
        setMenuItemContentDescription(menu)
        return true
    }

    /** Confirm is enabled while the name field holds text. */
    fun onDeviceNameChanged(name: CharSequence?) {
        viewDataBinding.btnConfirm.isEnabled = !name.isNullOrEmpty()
    }

    /**
     * Registers this device under the name typed. On success the device management screen gets
     * RESULT_OK and the caller's receiver Registered; a refusal shows the service's message.
     */
    fun confirmRegistration() {
        // Disabling before the request keeps a second tap from sending another registration while
        // one is pending; only the failure path turns it back on.
        viewDataBinding.btnConfirm.isEnabled = false
        // The name is trimmed first, so "  Living Room " is sent as "Living Room".
        registerViewModel.registerDevice(viewDataBinding.deviceNameEditText.text.toString().trim()) { response ->
            if (response.errorCode == ErrorCode.SUCCESS) {
                resultReceiver?.send(0, Bundle().apply {
                    putParcelable("device_management_result_code", RegistrationStatus.Registered)
                })
                // RESULT_OK carries true under the fragment's register key for the screen that
                // started this activity for a result.
                setResult(Activity.RESULT_OK, Intent().putExtra(DeviceRegisterTabFragment.DEVICE_MANAGEMENT_REGISTER_RESULT_KEY, true))
                finish()
            } else {
                // The service's msvErrorCode, as text, and the REGISTER_DEVICE event code build
                // the error whose HTML title fills the warning banner.
                val error = StvError(EventCode.REGISTER_DEVICE.value, response.msvErrorCode.toString())
                error.resolveEumData()
                MessageBanner().show(viewDataBinding.root, error.getTitleHtml(), MessageType.Warning)
                viewDataBinding.btnConfirm.isEnabled = true
            }
        }
    }

    companion object {
    }
}
