package com.pelvatix.streamtv.mobile.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.download.ui.DownloadViewModel
import app.download.ui.GroupDownloadDataLoader
import app.ui.base.BaseFragment
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.sdk.programinfo.model.ContentProgramInfoResponse
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlinx.coroutines.launch
import unnamed.DownloadObserver

/**
 * The Downloads tab (fragment_download), also the content of the offline screen: the downloaded
 * titles, one entry per movie or per series, read from the download table through
 * [DownloadViewModel].
 */
class DownloadFragment : BaseFragment() {

    /** The PIN dialog shown before a locked title opens; dismissed by DialogDismissTask. */
    @JvmField
    var pinEntryDialogFragment: DialogFragment? = null

    /** The downloaded episodes of the open series, by season. */
    @JvmField
    val contentProgramInfoResponseSeriesMap = LinkedHashMap<String, ArrayList<ContentProgramInfoResponse>>()

    private var viewModel: DownloadViewModel? = null
    private var titleList: LinearLayout? = null
    private var emptyText: TextView? = null

    override fun getScreenName(): String = "Downloads"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_download, container, false)
        titleList = view.findViewById(R.id.download_list)
        emptyText = view.findViewById(R.id.tv_download_empty)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = getViewModel(DownloadViewModel::class.java).also { model ->
            model.downloads.observe(viewLifecycleOwner, DownloadObserver<ArrayList<ContentProgramInfoResponse>?>(0, this))
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel?.let { model ->
            viewLifecycleOwner.lifecycleScope.launch { GroupDownloadDataLoader(model).load() }
        }
    }

    /**
     * Shows the given downloads, one row each, or the empty message when there are none. A series
     * row opens the downloaded episodes of the series.
     */
    fun loadDownloadData(downloads: ArrayList<ContentProgramInfoResponse>) {
        emptyText?.visibility = if (downloads.isEmpty()) View.VISIBLE else View.GONE
        val list = titleList ?: return
        list.removeAllViews()
        for (download in downloads) {
            val row = layoutInflater.inflate(R.layout.download_row, list, false) as TextView
            val series = download.seriesDetails
            if (download.objectType.equals("Episode", true) && series != null) {
                row.text = getString(R.string.download_series_row, series.seriesTitle ?: "", download.downloadedContentsGroupCount)
                row.setOnClickListener {
                    startActivity(Intent(requireContext(), DownloadedEpisodesActivity::class.java)
                        .putExtra(DownloadedEpisodesActivity.EXTRA_SERIES_ID, series.seriesTmsId)
                        .putExtra(DownloadedEpisodesActivity.EXTRA_SERIES_TITLE, series.seriesTitle))
                }
            } else {
                row.text = download.title ?: ""
            }
            list.addView(row)
        }
    }

    /** Dismisses the PIN dialog once the PIN was entered (posted as DialogDismissTask). */
    inner class PinEntryCallback {
        @JvmField
        val fragment: DownloadFragment = this@DownloadFragment
    }

    /** The same for the PIN dialog of a series (DialogDismissTaskAlt). */
    inner class PinEntryCallbackAlt {
        @JvmField
        val fragment: DownloadFragment = this@DownloadFragment
    }

    companion object {

        @JvmStatic
        fun onDownloadsChanged(fragment: DownloadFragment, downloads: ArrayList<ContentProgramInfoResponse>?) {
            fragment.loadDownloadData(downloads ?: ArrayList())
        }

        /** Reads the downloads again, after one was deleted. */
        @JvmStatic
        fun fetchEpisodesDataFor(fragment: DownloadFragment) {
            fragment.viewModel?.let { model ->
                fragment.viewLifecycleOwner.lifecycleScope.launch { GroupDownloadDataLoader(model).load() }
            }
        }

        @JvmStatic
        fun onExpandChanged(fragment: DownloadFragment, expand: Boolean) {
            fragment.titleList?.visibility = if (expand) View.VISIBLE else View.GONE
        }
    }
}
