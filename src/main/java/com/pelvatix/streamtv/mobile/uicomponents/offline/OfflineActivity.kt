package com.pelvatix.streamtv.mobile.uicomponents.offline

import android.os.Bundle
import app.crashreport.SessionState
import app.injection.ActivityComponentImpl
import app.ui.offline.OfflineActivityListener
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.app.StreamTvApplication
import com.pelvatix.streamtv.mobile.base.BaseActivity
import com.pelvatix.streamtv.mobile.download.DownloadFragment

/**
 * Offline mode (activity_offline): the downloaded titles, shown by [DownloadFragment], while the
 * device has no network. The session counts as offline while this screen exists, so no network
 * warning is raised over it; any change of the network closes it ([OfflineActivityListener]).
 */
class OfflineActivity : BaseActivity() {

    private var previousSessionState: SessionState? = null

    override fun getClassTag() = "OfflineActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline)

        val tracker = (StreamTvApplication.appComponent as ActivityComponentImpl).appLifecycleTrackerProvider.get()
        // The state before offline is kept so onDestroy can put it back. A null state leaves
        // Offline in force.
        previousSessionState = tracker.sessionState
        tracker.setSessionState(SessionState.Offline)
        baseNetworkHandler?.apply {
            networkState = tracker
            callback = OfflineActivityListener(this@OfflineActivity)
        }

        // After a recreation the fragment manager restores DownloadFragment itself. Replacing it
        // again would throw the restored one away.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.offline_container, DownloadFragment())
                .commit()
        }
    }

    override fun onDestroy() {
        // The tracker leaves Offline before super.onDestroy runs.
        previousSessionState?.let {
            (StreamTvApplication.appComponent as ActivityComponentImpl).appLifecycleTrackerProvider.get().setSessionState(it)
        }
        super.onDestroy()
    }
}
