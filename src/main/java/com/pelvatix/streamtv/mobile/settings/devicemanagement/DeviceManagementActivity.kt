package com.pelvatix.streamtv.mobile.settings.devicemanagement

import android.os.Bundle
import android.os.ResultReceiver
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.core.StateListener
import app.devicemanagement.registertab.DeviceRegisterTabFragment
import app.registration.RegistrationStatus
import app.settings.deviceremove.DeviceRemoveTabFragment
import app.settings.deviceremove.TabAction
import app.ui.databinding.DeviceTabsBinding
import com.google.android.material.tabs.TabLayout
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.base.BaseActivity

/**
 * Device management, from settings or from a title that needs this device registered: the
 * register tab (this device and the registered devices) and the remove tab (the linked devices).
 * On leaving, the caller's receiver gets the registration status under
 * "device_management_result_code".
 */
class DeviceManagementActivity : BaseActivity(), StateListener {

    /**
     * Sent to the caller on leaving. It stays NotRegistered unless something sets it while the
     * screen is open.
     */
    var registrationStatus: RegistrationStatus = RegistrationStatus.NotRegistered

    /** Opened from a title to register this device: the register tab alone, closed on success. */
    var isRegisterFallback: Boolean = false

    /**
     * Null when the caller passed no receiver; then leaving sends nothing.
     */
    private var resultReceiver: ResultReceiver? = null

    private lateinit var viewDataBinding: DeviceTabsBinding

    override fun getClassTag(): String = "DeviceManagementActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_device_management)
        intent?.extras?.let {
            // A missing extra means false: both tabs show.
            isRegisterFallback = it.getBoolean("device_management_invoked_from_deeplink", false)
            resultReceiver = it.getParcelable("device_management_result_receiver")
        }
        (viewDataBinding.layoutToolbar as? androidx.appcompat.widget.Toolbar)?.let {
            it.title = getString(R.string.settings_devices)
            it.setNavigationIcon(R.drawable.ic_left)
            it.navigationContentDescription = getString(R.string.text_back)
            it.setNavigationOnClickListener { onBackAction() }
        }
        val tabs = viewDataBinding.tlDeviceManagement
        tabs.addTab(tabs.newTab().setText(R.string.device_tab_register).setTag(TabAction.RegisterTab))
        if (!isRegisterFallback) {
            tabs.addTab(tabs.newTab().setText(R.string.device_tab_remove).setTag(TabAction.RemoveTab))
        }
        // Added after the tabs, so the selection of the first tab added fires no callback. The
        // register tab is therefore shown explicitly below.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Every tab gets a TabAction tag when created; the cast relies on it.
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.tag as TabAction)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // A recreated activity gets the shown tab's fragment back from the fragment manager.
        if (savedInstanceState == null) {
            showTab(TabAction.RegisterTab)
        }
    }

    /** The tabs show their own progress; the screen has none of its own. */
    override fun onStateChanged(isActive: Boolean) {
    }

    private fun showTab(tab: TabAction) {
        val fragment: Fragment = when (tab) {
            TabAction.RegisterTab -> DeviceRegisterTabFragment()
            TabAction.RemoveTab -> DeviceRemoveTabFragment()
        }
        // Each tab's fragment is tagged with its enum's name.
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment, tab.name).commit()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        onBackAction()
    }

    /** Leaves the screen and tells the caller's receiver how registration ended. */
    fun onBackAction() {
        // Sent with result code 0 each time the screen is left this way.
        resultReceiver?.send(0, Bundle().apply {
            putParcelable("device_management_result_code", registrationStatus)
        })
        finish()
    }
}
