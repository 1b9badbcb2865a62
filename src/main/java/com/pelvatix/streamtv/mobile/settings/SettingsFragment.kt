package com.pelvatix.streamtv.mobile.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.DetailedSettingsItem
import app.settings.SettingsAdapter
import app.settings.SettingsItem
import app.settings.SignOutController
import app.settings.TitledSettingsItem
import app.system.ProfileRegistry
import app.ui.spacing.ItemClickListener
import com.pelvatix.streamtv.mobile.R
import com.valsatec.ennor.djinni.EnnorData

/**
 * The settings list (fragment_settings): the signed-in account at the top, the option rows, each
 * opening its screen, and the sign-out row at the bottom.
 */
class SettingsFragment : Fragment(), ItemClickListener {

    private lateinit var settingsAdapter: SettingsAdapter

    /** The screen (activity class name) that each option row opens. */
    private val screens = HashMap<SettingsItem, String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val recyclerView = inflater.inflate(R.layout.fragment_settings, container, false) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        settingsAdapter = SettingsAdapter(requireContext(), this)
        recyclerView.adapter = settingsAdapter
        settingsAdapter.replaceItems(settingsItems())
        return recyclerView
    }

    /**
     * The rows in the order shown: the account (name and e-mail as the SDK knows them), the
     * options (PIN and parental controls, devices, help, app preferences), then sign out.
     */
    private fun settingsItems(): List<SettingsItem> = listOf(
        DetailedSettingsItem(
            SettingsAdapter.SECTION_1,
            EnnorData.getInstance().accountName ?: "",
            ProfileRegistry.getUserProfile().accountEmail
        ),
        option(SettingsAdapter.SECTION_2, R.string.settings_pin_controls, R.string.settings_pin_controls_details, QUATEBEX_SCREEN),
        option(SettingsAdapter.SECTION_3, R.string.settings_devices, R.string.settings_devices_details, DEVICES_SCREEN),
        option(SettingsAdapter.SECTION_4, R.string.settings_help, R.string.settings_help_details, HELP_SCREEN),
        option(SettingsAdapter.SECTION_4, R.string.settings_preferences, R.string.settings_preferences_details, PREFERENCES_SCREEN),
        SettingsItem(SettingsAdapter.SECTION_5)
    )

    /**
     * Builds the row and records its screen in one step. getString needs the fragment attached, as
     * it is in onCreateView.
     */
    private fun option(section: Int, title: Int, details: Int, screen: String): SettingsItem =
        TitledSettingsItem(section, getString(title), getString(details)).also { screens[it] = screen }

    override fun onItemClick(position: Int, view: View) {
        val item = settingsAdapter.getItem(position)
        val screen = screens[item]
        // An option row opens its screen, the sign-out row signs out; the account header has
        // nothing to open.
        if (screen != null) {
            // The class is named by a string in the app's own package, so a renamed activity fails
            // here only at run time.
            startActivity(Intent().setClassName(requireContext(), screen))
        } else if (item.section == SettingsAdapter.SECTION_5) {
            // Only the sign-out row uses SECTION_5, so no other row reaches this branch.
            SignOutController().signOut()
        }
    }

    companion object {
        const val TAG = "SettingsFragment"
        /**
         * Each must match its activity's full class name exactly, or the row's screen cannot be
         * started.
         */
        const val QUATEBEX_SCREEN = "com.pelvatix.streamtv.mobile.settings.quatebex.QuateBexActivity"
        const val DEVICES_SCREEN = "com.pelvatix.streamtv.mobile.settings.devicemanagement.DeviceManagementActivity"
        const val HELP_SCREEN = "com.pelvatix.streamtv.mobile.settings.help.HelpActivity"
        const val PREFERENCES_SCREEN = "com.pelvatix.streamtv.mobile.settings.preference.PreferenceActivity"
    }
}
