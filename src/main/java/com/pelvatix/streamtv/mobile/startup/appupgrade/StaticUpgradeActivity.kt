package com.pelvatix.streamtv.mobile.startup.appupgrade

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import app.extensions.open
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.base.BaseActivity
import com.valsatec.ennor.djinni.EnnorData

/**
 * The forced upgrade screen for a retired version (layout_full_screen_error): nothing else can be
 * reached from it. The button opens the upgrade link of the SDK's first upgrade entry.
 */
class StaticUpgradeActivity : BaseActivity() {

    override fun getClassTag() = "StaticUpgradeActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_full_screen_error)

        // With no upgrade data, upgradeInfo is null: the description hides and the button does
        // nothing.
        val upgradeInfo = EnnorData.getInstance().upgradeData?.firstOrNull()
        ActivityCompat.requireViewById<AppCompatTextView>(this, R.id.tv_title).text = getString(R.string.upgrade_required_title)
        val description = ActivityCompat.requireViewById<AppCompatTextView>(this, R.id.tv_description)
        val message = upgradeInfo?.messageTemplate
        // A null or empty message hides the description instead of leaving a blank line.
        if (message.isNullOrEmpty()) {
            description.visibility = View.GONE
        } else {
            description.text = message
        }
        val btnPrimary = ActivityCompat.requireViewById<AppCompatButton>(this, R.id.btn_primary)
        btnPrimary.text = getString(R.string.upgrade_action)
        btnPrimary.setOnClickListener {
            // An empty link is skipped rather than opened.
            upgradeInfo?.link?.takeIf { it.isNotEmpty() }?.open(this)
        }
    }

    override fun onBackPressed() {
        // Back leaves the app: the retired version has nowhere else to go.
        finishAffinity()
    }
}
