package com.pelvatix.streamtv.mobile.download

import android.os.Bundle
import app.injection.ActivityComponentImpl
import com.pelvatix.streamtv.mobile.app.StreamTvApplication
import com.pelvatix.streamtv.mobile.base.BaseActivity

/**
 * The downloaded episodes of one series, opened from a series card of the Downloads tab with the
 * series id in [EXTRA_SERIES_ID]: a [DownloadFragment] for that series, which shows its episodes'
 * cards one season at a time, a tab per season.
 */
class DownloadedEpisodesActivity : BaseActivity() {

    override fun getClassTag() = "DownloadedEpisodesActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opened from the offline screen too: while the session is offline no network warning is
        // raised over the downloads.
        baseNetworkHandler?.networkState = (StreamTvApplication.appComponent as ActivityComponentImpl).appLifecycleTrackerProvider.get()
        // A recreated activity gets its fragment back from the fragment manager, so a new one is
        // added only on first creation; adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, DownloadFragment().apply { arguments = intent.extras })
                .commit()
        }
    }

    companion object {
        /**
         * Handed to the fragment with the rest of the intent extras, which become its arguments.
         */
        const val EXTRA_SERIES_ID = "series_id"
        const val EXTRA_SERIES_TITLE = "series_title"
    }
}
