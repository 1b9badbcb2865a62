package com.pelvatix.streamtv.mobile.settings

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.base.BaseActivity

/**
 * The account screen opened from the main screen's profile icon: a toolbar with the way back and
 * the [SettingsFragment] list under it.
 */
class SettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        setSupportActionBar(findViewById<Toolbar>(R.id.settings_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Set after setSupportActionBar; before it there is no action bar.
        supportActionBar?.title = getString(R.string.settings_title)
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.settings_container, SettingsFragment(), SettingsFragment.TAG)
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow acts as back and finishes this screen instead of opening a parent
            // screen.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getClassTag() = "SettingsActivity"
}
