package com.pelvatix.streamtv.mobile.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.customtab.SeasonTabAdapter
import app.download.database.DownloadDbManager
import app.download.ui.BackButtonListener
import app.download.ui.DeleteContentJob
import app.download.utils.DownloadUtils
import app.player.enums.PlayerEntryPoint
import app.player.ui.callback.PlayerUICallbackImpl
import app.download.ui.DialogDismissTask
import app.download.ui.DialogDismissTaskAlt
import app.download.ui.DownloadCardAdapter
import app.download.ui.DownloadGroupSelector
import app.download.ui.DownloadViewModel
import app.download.ui.GroupDownloadDataLoader
import app.download.ui.SeriesDownloadDataLoader
import app.download.ui.SwipeDeleteCallback
import app.settings.quatebex.PinScreen
import app.ui.base.BaseFragment
import app.ui.spacing.ItemClickListener
import app.util.QuateBexNavigator
import app.util.isLocked
import com.pelvatix.playerapp.model.PlaybackContentInfo
import com.pelvatix.playerapp.model.WatchInfo
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.uicomponents.customtab.SlidingTabLayout
import com.pelvatix.streamtv.sdk.programinfo.model.ContentProgramInfoResponse
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlinx.coroutines.launch
import player.utils.PlaybackInfoUtils
import unnamed.DownloadObserver

/**
 * The Downloads tab (fragment_download), also the content of the offline screen: the downloaded
 * titles, one entry per movie or per series, read from the download table through
 * [DownloadViewModel]. Given a series id ([DownloadedEpisodesActivity.EXTRA_SERIES_ID]), the
 * downloaded episodes screen's: that series' episodes, a tab per season.
 */
class DownloadFragment : BaseFragment(), ItemClickListener {

    /** The PIN dialog shown before a locked title opens; dismissed by DialogDismissTask. */
    @JvmField
    var pinEntryDialogFragment: DialogFragment? = null

    /** The downloaded episodes of the open series, by season. */
    @JvmField
    val contentProgramInfoResponseSeriesMap = LinkedHashMap<String, ArrayList<ContentProgramInfoResponse>>()

    /**
     * Null until onViewCreated. The loaders in fetchEpisodesDataFor do nothing before then.
     */
    private var viewModel: DownloadViewModel? = null
    private var titleList: RecyclerView? = null
    private var adapter: DownloadCardAdapter? = null

    /** The swipe of a card that reveals its delete button; a tap on the button deletes the download. */
    @JvmField
    var swipeDeleteCallback: SwipeDeleteCallback? = null
    private var emptyText: TextView? = null
    private var seasonTabs: SlidingTabLayout? = null
    private var seasonPager: ViewPager? = null

    override fun getScreenName(): String = "Downloads"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_download, container, false)
        emptyText = view.findViewById(R.id.tv_download_empty)
        val list = view.findViewById<RecyclerView>(R.id.download_list)
        titleList = list
        list.layoutManager = LinearLayoutManager(requireContext())
        adapter = DownloadCardAdapter(requireContext(), this).also { list.adapter = it }
        // 0 turns off dragging; only a swipe to the left reveals delete.
        val swipe = SwipeDeleteCallback(0, ItemTouchHelper.LEFT, requireContext(), list) { position -> deleteDownloadAt(position) }
        ItemTouchHelper(swipe).attachToRecyclerView(list)
        swipeDeleteCallback = swipe
        // Only the downloaded episodes screen gets the series header and the season tabs.
        // Elsewhere these stay null and showSeasons returns at once.
        val episodes = activity as? DownloadedEpisodesActivity
        if (episodes != null) {
            view.findViewById<View>(R.id.layout_series_header).visibility = View.VISIBLE
            view.findViewById<View>(R.id.btn_back).setOnClickListener(BackButtonListener(episodes))
            // The series title from the arguments, or no text when it is absent.
            view.findViewById<TextView>(R.id.tv_series_title).text = arguments?.getString(DownloadedEpisodesActivity.EXTRA_SERIES_TITLE)
            seasonTabs = view.findViewById(R.id.season_tabs)
            seasonPager = view.findViewById(R.id.season_pager)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view's lifecycle, so updates stop when the view is destroyed.
        viewModel = getViewModel(DownloadViewModel::class.java).also { model ->
            model.downloads.observe(viewLifecycleOwner, DownloadObserver<ArrayList<ContentProgramInfoResponse>?>(0, this))
            model.groupedDownloads.observe(viewLifecycleOwner) { seasons -> showSeasons(seasons) }
        }
    }

    override fun onResume() {
        super.onResume()
        // The list is read again on every resume, so it is current after playback or a deletion on
        // another screen.
        fetchEpisodesDataFor(this)
    }

    /**
     * The series' episodes by season: the map that [DownloadGroupSelector] picks a season's list
     * from, a tab per season, and the season shown before kept.
     */
    private fun showSeasons(seasons: LinkedHashMap<String?, ArrayList<ContentProgramInfoResponse>?>?) {
        val tabs = seasonTabs ?: return
        val pager = seasonPager ?: return
        // The season on show is taken before the map is cleared. It is null when the map is empty
        // or the index is beyond it.
        val shown = contentProgramInfoResponseSeriesMap.keys.elementAtOrNull(pager.currentItem)
        contentProgramInfoResponseSeriesMap.clear()
        // A null season or null episode list is skipped.
        seasons?.forEach { (season, episodes) ->
            if (season != null && episodes != null) contentProgramInfoResponseSeriesMap[season] = episodes
        }
        val keys = ArrayList(contentProgramInfoResponseSeriesMap.keys)
        // A new adapter each time puts the pager back on the first season.
        pager.adapter = SeasonTabAdapter(requireContext(), keys)
        tabs.setViewPager(pager, keys)
        tabs.setOnTabSelectListener(DownloadGroupSelector(this, keys))
        // The first season's episodes are shown first. With no seasons the list is empty and the
        // empty message shows.
        loadDownloadData(keys.firstOrNull()?.let { contentProgramInfoResponseSeriesMap[it] } ?: ArrayList())
        val index = keys.indexOf(shown)
        // Index 0 is already on show. -1 means the earlier season is gone, so the first season
        // stays.
        if (index > 0) {
            // The click goes through DownloadGroupSelector, so the tab and the list stay in step.
            tabs.tabsContainer.getChildAt(index).performClick()
        }
    }

    /** Shows the given downloads, one card each, or the empty message when there are none. */
    fun loadDownloadData(downloads: ArrayList<ContentProgramInfoResponse>) {
        emptyText?.visibility = if (downloads.isEmpty()) View.VISIBLE else View.GONE
        adapter?.setItems(downloads)
    }

    /** A card's tag says whether it is one download (true) or a series of downloaded episodes (false). */
    override fun onItemClick(position: Int, view: View) {
        // A position whose item is not a ContentProgramInfoResponse does nothing.
        val download = adapter?.getItem(position) as? ContentProgramInfoResponse ?: return
        val series = download.seriesDetails
        // Only a series card (tag false) with series details opens episodes. Any other card plays
        // as one download.
        if (view.tag == false && series != null) {
            if (download.isLocked()) askForPin(PinEntryCallbackAlt(download)) else openEpisodes(download)
        } else if (download.isLocked()) {
            askForPin(PinEntryCallback(download))
        } else {
            viewLifecycleOwner.lifecycleScope.launch { playDownload(download) }
        }
    }

    /**
     * A locked download asks for the PIN as a locked tile on a rail does (QuateBexNavigator):
     * while the PIN entry is locked out, forgot-PIN; else the PIN dialog, held here until the
     * callback closes it.
     */
    private fun askForPin(onComplete: (Boolean, String?) -> Unit) {
        val activity = activity as? AppCompatActivity ?: return
        if (QuateBexNavigator.isPinEntryRequired(preference)) {
            QuateBexNavigator.showPinFragment(activity, PinScreen.ForgotPinFromCard)
        } else {
            // The dialog is kept so the dismiss task can close it after a correct PIN.
            pinEntryDialogFragment = QuateBexNavigator.showPinDialog(activity, onComplete)
        }
    }

    /** The downloaded episodes screen of the series of this card. */
    private fun openEpisodes(download: ContentProgramInfoResponse) {
        val series = download.seriesDetails ?: return
        startActivity(Intent(requireContext(), DownloadedEpisodesActivity::class.java)
            .putExtra(DownloadedEpisodesActivity.EXTRA_SERIES_ID, series.seriesTmsId)
            .putExtra(DownloadedEpisodesActivity.EXTRA_SERIES_TITLE, series.seriesTitle))
    }

    /**
     * Plays a downloaded title as the page's Watch now does (beginPlayback): the stored download
     * decides the playback type, local once it is complete.
     */
    private suspend fun playDownload(download: ContentProgramInfoResponse) {
        // The download id is the content id of the first way to watch. Without one, nothing plays.
        val downloadId = download.waysToWatch?.firstOrNull()?.watchInfo?.contentId ?: return
        // A null stored record gives an expiration time of "0".
        val stored = DownloadDbManager.getDownloadByDownloadId(downloadId)
        val contentInfo = PlaybackContentInfo(
            playbackType = DownloadUtils.getPlaybackType(stored),
            watchInfo = WatchInfo(contentId = downloadId, assetId = downloadId, assetType = download.objectType ?: ""),
            title = download.title ?: "",
            videoLength = download.runTimeInSeconds,
            resumePoint = download.resumePoint,
            expirationTime = stored?.expiryTime ?: "0"
        )
        // Checked after the suspending lookup, since the fragment may have been detached in the
        // meantime.
        val activity = activity ?: return
        PlaybackInfoUtils.startPlayback(contentInfo, PlayerUICallbackImpl(activity, PlayerEntryPoint.EXO), download.bgPosterId, download.objectType)
    }

    /** The delete button of a swiped card: the download goes, and the list is read again. */
    private fun deleteDownloadAt(position: Int) {
        val download = adapter?.getItem(position) as? ContentProgramInfoResponse ?: return
        // A card without a download id cannot be deleted, so the swipe does nothing.
        val downloadId = download.waysToWatch?.firstOrNull()?.watchInfo?.contentId ?: return
        viewModel?.deleteRecordByCid(downloadId)
        viewLifecycleOwner.lifecycleScope.launch { DeleteContentJob(this@DownloadFragment).run() }
    }

    /**
     * Once the right PIN is entered, the locked download plays and the PIN dialog closes a little
     * later (DialogDismissTask), as after a locked tile's PIN.
     */
    inner class PinEntryCallback(private val download: ContentProgramInfoResponse) : (Boolean, String?) -> Unit {
        /**
         * Exposed so that DialogDismissTask, which is given this callback, can reach the fragment.
         */
        @JvmField
        val fragment: DownloadFragment = this@DownloadFragment

        override fun invoke(success: Boolean, pin: String?) {
            if (success) {
                // The dismiss is posted, and playback starts at once without waiting for it. A
                // wrong PIN does nothing, and the dialog stays open.
                Handler(Looper.getMainLooper()).postDelayed(DialogDismissTask(this), PIN_DIALOG_DISMISS_DELAY)
                // This is the fragment's own lifecycle scope, not its view's.
                lifecycleScope.launch { playDownload(download) }
            }
        }
    }

    /** The same for a locked series: its episodes open (DialogDismissTaskAlt closes the dialog). */
    inner class PinEntryCallbackAlt(private val download: ContentProgramInfoResponse) : (Boolean, String?) -> Unit {
        @JvmField
        val fragment: DownloadFragment = this@DownloadFragment

        override fun invoke(success: Boolean, pin: String?) {
            if (success) {
                // Same order as PinEntryCallback: the dismiss is posted, then the episodes open at
                // once.
                Handler(Looper.getMainLooper()).postDelayed(DialogDismissTaskAlt(this), PIN_DIALOG_DISMISS_DELAY)
                openEpisodes(download)
            }
        }
    }

    companion object {
        /**
         * In milliseconds.
         */
        private const val PIN_DIALOG_DISMISS_DELAY = 200L

        @JvmStatic
        fun onDownloadsChanged(fragment: DownloadFragment, downloads: ArrayList<ContentProgramInfoResponse>?) {
            // A null list is shown as empty, which brings up the empty message.
            fragment.loadDownloadData(downloads ?: ArrayList())
        }

        /** Reads the downloads (or the series' episodes) again: on show, and after one was deleted. */
        @JvmStatic
        fun fetchEpisodesDataFor(fragment: DownloadFragment) {
            // A series id picks that series' episodes; without one, all downloads are read,
            // grouped.
            val seriesId = fragment.arguments?.getString(DownloadedEpisodesActivity.EXTRA_SERIES_ID)
            fragment.viewModel?.let { model ->
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    if (seriesId != null) SeriesDownloadDataLoader(model, seriesId).load() else GroupDownloadDataLoader(model).load()
                }
            }
        }

        @JvmStatic
        fun onExpandChanged(fragment: DownloadFragment, expand: Boolean) {
            // Hides or shows the whole list of cards.
            fragment.titleList?.visibility = if (expand) View.VISIBLE else View.GONE
        }
    }
}
