package com.pelvatix.streamtv.mobile.download

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.download.ui.BackButtonListener
import app.download.ui.DownloadViewModel
import app.download.ui.SeriesDownloadDataLoader
import app.injection.ActivityComponentImpl
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.app.StreamTvApplication
import com.pelvatix.streamtv.mobile.base.BaseActivity
import kotlinx.coroutines.launch

/**
 * The downloaded episodes of one series (activity_downloaded_episodes), by season, opened from a
 * series row of the Downloads tab with the series id in [EXTRA_SERIES_ID].
 */
class DownloadedEpisodesActivity : BaseActivity() {

    private lateinit var viewModel: DownloadViewModel

    override fun getClassTag() = "DownloadedEpisodesActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_downloaded_episodes)
        // Opened from the offline screen too: while the session is offline no network warning is
        // raised over the downloads.
        baseNetworkHandler?.networkState = (StreamTvApplication.appComponent as ActivityComponentImpl).appLifecycleTrackerProvider.get()
        requireViewById<TextView>(R.id.btn_back).setOnClickListener(BackButtonListener(this))
        requireViewById<TextView>(R.id.tv_series_title).text = intent.getStringExtra(EXTRA_SERIES_TITLE) ?: ""

        val episodesView = requireViewById<TextView>(R.id.tv_episodes)
        viewModel = createViewModel(DownloadViewModel::class.java)
        viewModel.groupedDownloads.observe(this) { seasons ->
            episodesView.text = seasons?.entries?.joinToString("\n\n") { (season, episodes) ->
                getString(R.string.download_season_title, season ?: "") + "\n" +
                    (episodes ?: arrayListOf()).joinToString("\n") { it.title ?: "" }
            } ?: ""
        }
    }

    override fun onResume() {
        super.onResume()
        val seriesId = intent.getStringExtra(EXTRA_SERIES_ID) ?: return
        lifecycleScope.launch { SeriesDownloadDataLoader(viewModel, seriesId).load() }
    }

    companion object {
        const val EXTRA_SERIES_ID = "series_id"
        const val EXTRA_SERIES_TITLE = "series_title"
    }
}
