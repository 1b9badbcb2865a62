package com.pelvatix.streamtv.mobile.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.download.database.DownloadDbManager
import app.download.ui.DeleteContentJob
import app.download.utils.DownloadUtils
import app.player.enums.PlayerEntryPoint
import app.player.ui.callback.PlayerUICallbackImpl
import app.download.ui.DownloadCardAdapter
import app.download.ui.DownloadViewModel
import app.download.ui.GroupDownloadDataLoader
import app.download.ui.SwipeDeleteCallback
import app.ui.base.BaseFragment
import app.ui.spacing.ItemClickListener
import com.pelvatix.playerapp.model.PlaybackContentInfo
import com.pelvatix.playerapp.model.WatchInfo
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.sdk.programinfo.model.ContentProgramInfoResponse
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlinx.coroutines.launch
import player.utils.PlaybackInfoUtils
import unnamed.DownloadObserver

/**
 * The Downloads tab (fragment_download), also the content of the offline screen: the downloaded
 * titles, one entry per movie or per series, read from the download table through
 * [DownloadViewModel].
 */
class DownloadFragment : BaseFragment(), ItemClickListener {

    /** The PIN dialog shown before a locked title opens; dismissed by DialogDismissTask. */
    @JvmField
    var pinEntryDialogFragment: DialogFragment? = null

    /** The downloaded episodes of the open series, by season. */
    @JvmField
    val contentProgramInfoResponseSeriesMap = LinkedHashMap<String, ArrayList<ContentProgramInfoResponse>>()

    private var viewModel: DownloadViewModel? = null
    private var titleList: RecyclerView? = null
    private var adapter: DownloadCardAdapter? = null

    /** The swipe of a card that reveals its delete button; a tap on the button deletes the download. */
    @JvmField
    var swipeDeleteCallback: SwipeDeleteCallback? = null
    private var emptyText: TextView? = null

    override fun getScreenName(): String = "Downloads"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_download, container, false)
        emptyText = view.findViewById(R.id.tv_download_empty)
        val list = view.findViewById<RecyclerView>(R.id.download_list)
        titleList = list
        list.layoutManager = LinearLayoutManager(requireContext())
        adapter = DownloadCardAdapter(requireContext(), this).also { list.adapter = it }
        val swipe = SwipeDeleteCallback(0, ItemTouchHelper.LEFT, requireContext(), list) { position -> deleteDownloadAt(position) }
        ItemTouchHelper(swipe).attachToRecyclerView(list)
        swipeDeleteCallback = swipe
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

    /** Shows the given downloads, one card each, or the empty message when there are none. */
    fun loadDownloadData(downloads: ArrayList<ContentProgramInfoResponse>) {
        emptyText?.visibility = if (downloads.isEmpty()) View.VISIBLE else View.GONE
        adapter?.setItems(downloads)
    }

    /** A card's tag says whether it is one download (true) or a series of downloaded episodes (false). */
    override fun onItemClick(position: Int, view: View) {
        val download = adapter?.getItem(position) as? ContentProgramInfoResponse ?: return
        val series = download.seriesDetails
        if (view.tag == false && series != null) {
            startActivity(Intent(requireContext(), DownloadedEpisodesActivity::class.java)
                .putExtra(DownloadedEpisodesActivity.EXTRA_SERIES_ID, series.seriesTmsId)
                .putExtra(DownloadedEpisodesActivity.EXTRA_SERIES_TITLE, series.seriesTitle))
        } else {
            viewLifecycleOwner.lifecycleScope.launch { playDownload(download) }
        }
    }

    /**
     * Plays a downloaded title as the page's Watch now does (beginPlayback): the stored download
     * decides the playback type, local once it is complete.
     */
    private suspend fun playDownload(download: ContentProgramInfoResponse) {
        val downloadId = download.waysToWatch?.firstOrNull()?.watchInfo?.contentId ?: return
        val stored = DownloadDbManager.getDownloadByDownloadId(downloadId)
        val contentInfo = PlaybackContentInfo(
            playbackType = DownloadUtils.getPlaybackType(stored),
            watchInfo = WatchInfo(contentId = downloadId, assetId = downloadId, assetType = download.objectType ?: ""),
            title = download.title ?: "",
            videoLength = download.runTimeInSeconds,
            resumePoint = download.resumePoint,
            expirationTime = stored?.expiryTime ?: "0"
        )
        val activity = activity ?: return
        PlaybackInfoUtils.startPlayback(contentInfo, PlayerUICallbackImpl(activity, PlayerEntryPoint.EXO), download.bgPosterId, download.objectType)
    }

    /** The delete button of a swiped card: the download goes, and the list is read again. */
    private fun deleteDownloadAt(position: Int) {
        val download = adapter?.getItem(position) as? ContentProgramInfoResponse ?: return
        val downloadId = download.waysToWatch?.firstOrNull()?.watchInfo?.contentId ?: return
        viewModel?.deleteRecordByCid(downloadId)
        viewLifecycleOwner.lifecycleScope.launch { DeleteContentJob(this@DownloadFragment).run() }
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
