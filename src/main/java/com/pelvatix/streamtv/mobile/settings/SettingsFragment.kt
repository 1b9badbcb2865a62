package com.pelvatix.streamtv.mobile.settings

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
import app.system.ProfileRegistry
import app.ui.spacing.ItemClickListener
import com.pelvatix.streamtv.mobile.R
import com.valsatec.ennor.djinni.EnnorData

/**
 * The settings list (fragment_settings): the signed-in account at the top, the sign-out row at
 * the bottom.
 */
class SettingsFragment : Fragment(), ItemClickListener {

    private lateinit var settingsAdapter: SettingsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val recyclerView = inflater.inflate(R.layout.fragment_settings, container, false) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        settingsAdapter = SettingsAdapter(requireContext(), this)
        recyclerView.adapter = settingsAdapter
        settingsAdapter.replaceItems(settingsItems())
        return recyclerView
    }

    /**
     * The rows in the order shown: the account (name and e-mail as the SDK knows them), then
     * sign out.
     */
    private fun settingsItems(): List<SettingsItem> = listOf(
        DetailedSettingsItem(
            SettingsAdapter.SECTION_1,
            EnnorData.getInstance().accountName ?: "",
            ProfileRegistry.getUserProfile().accountEmail
        ),
        SettingsItem(SettingsAdapter.SECTION_5)
    )

    override fun onItemClick(position: Int, view: View) {
        val item = settingsAdapter.getItem(position)
        // Only the sign-out row acts; the account header has nothing to open.
        if (item.section == SettingsAdapter.SECTION_5) {
            SignOutController().signOut()
        }
    }

    companion object {
        const val TAG = "SettingsFragment"
    }
}
