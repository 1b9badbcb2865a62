package com.pelvatix.streamtv.mobile.uicomponents.offline

import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import app.network.warning.NetworkStatusHandler
import app.ui.offline.OocWarningListener
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.base.BaseActivity

/**
 * The out-of-country (or proxy) block (activity_ooc_warning). The screen's network handler checks
 * the location again on every resume and on Retry; once the check passes, [OocWarningListener]
 * restarts the app from the splash screen.
 */
class OocWarningActivity : BaseActivity() {

    /**
     * Exposed as a plain field for Java callers.
     */
    @JvmField
    var statusHandler: NetworkStatusHandler? = null

    override fun getClassTag() = "OocWarningActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ooc_warning)

        // The same handler is kept so Retry can ask it for a new check.
        statusHandler = baseNetworkHandler?.apply {
            // This screen is the warning, so a failed check must not open it again.
            oocEnabled = false
            actionCallback = OocWarningListener(this@OocWarningActivity)
        }
        // Retry checks again at once instead of waiting for the next resume.
        ActivityCompat.requireViewById<AppCompatButton>(this, R.id.btn_primary).setOnClickListener {
            statusHandler?.checkNetworkOnDemand()
        }
    }

    override fun onBackPressed() {
        // Nothing behind this screen may be used from here.
        finishAffinity()
    }
}
