package com.pelvatix.streamtv.mobile.settings.preference

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceFragmentCompat
import app.download.ui.DownloadViewModel
import app.download.utils.DialogCallback
import app.download.utils.DownloadUtils
import app.system.AccountSession
import app.ui.databinding.PreferenceBinding
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.base.BaseActivity
import settings.preference.BackClickListener
import settings.preference.QuateBexDialogCallback
import kotlin.reflect.KProperty

/**
 * The app preferences (activity_preference), opened from settings: downloads over Wi-Fi only and
 * delete all downloads, kept where the download code reads them; in developer builds also the
 * developer settings (R.xml.dev_preferences, which the application reads at start).
 */
class PreferenceActivity : BaseActivity() {

    /** The download view model, made when the user first deletes all downloads. */
    @JvmField
    val viewModel: Lazy<DownloadViewModel> = lazy { createViewModel(DownloadViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout's root view is set through data binding here, so there is no separate
        // setContentView call.
        val binding = DataBindingUtil.setContentView<PreferenceBinding>(this, R.layout.activity_preference)
        (binding.preferenceToolbar as Toolbar).setNavigationOnClickListener(BackClickListener(this))

        // Wi-Fi only is on until the user turns it off, as the download code reads it.
        val wifiOnly = binding.layoutPreferenceDownloadWifiData as CompoundButton
        // The stored value is written back on every toggle, so the switch and the preference
        // always agree.
        wifiOnly.isChecked = DownloadUtils.getBooleanPreference(DOWNLOAD_WIFI_ONLY, true)
        wifiOnly.setOnCheckedChangeListener { _, checked -> DownloadUtils.setBooleanPreference(DOWNLOAD_WIFI_ONLY, checked) }

        // The dialog only asks; OK hands over to the callback and Cancel reports back to it, and
        // nothing is deleted from here.
        binding.layoutPreferenceDeleteDownload.setOnClickListener { confirm(QuateBexDialogCallback(this)) }

        // Both developer rows are shown together or hidden together, so a release build shows
        // neither of them.
        val devBuild = AccountSession.getInstance().isDevBuild
        binding.layoutPreferenceDevSettings.visibility = if (devBuild) View.VISIBLE else View.GONE
        binding.layoutPreferenceCrashKey.visibility = if (devBuild) View.VISIBLE else View.GONE
        // The fragment replaces the whole content view and goes on the back stack, so Back returns
        // to the preference rows.
        binding.layoutPreferenceDevSettings.setOnClickListener {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, DevPreferencesFragment())
                .addToBackStack(null)
                .commit()
        }
    }

    /** Asks before all downloads are deleted. */
    private fun confirm(callback: DialogCallback) {
        AlertDialog.Builder(this)
            .setMessage(R.string.preference_delete_download_confirm)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback.loadQuateBex() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback.onCancel() }
            .show()
    }

    override fun getClassTag() = "PreferenceActivity"

    /** The developer settings: the proxy and out-of-country bypass switches. */
    class DevPreferencesFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.dev_preferences, rootKey)
        }

        // Shown over the preference rows, so it covers them.
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            view.setBackgroundResource(R.color.color_background)
        }
    }

    companion object {
        /**
         * This key is shared with the download code that reads the Wi-Fi only setting, so its text
         * must not change.
         */
        const val DOWNLOAD_WIFI_ONLY = "download_wifi_only"

        /** The delegated properties of the activity, as the callers of [viewModel] read them. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(PreferenceActivity::viewModel)
    }
}
