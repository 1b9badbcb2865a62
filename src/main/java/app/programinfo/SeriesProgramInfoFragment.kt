/*
 * Shows a series' seasons as a scrollable tab strip and the episodes of the chosen season in a
 * horizontal rail, and opens a program info screen for a tapped episode. onCreateView inflates the
 * binding. onActivityCreated then builds the rail adapter, builds tabs from the first component's
 * tabs, requests the first season, and subscribes to the view model's seasonsInfo, loading and
 * railState streams. Tab selection and the PIN callback both route back into loadSeasonEpisodes or
 * openProgramInfo. Items that require auth go through a PIN step before anything opens.
 */
package app.programinfo

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.programinfo.ProgramInfoActivity
import com.pelvatix.streamtv.sdk.page.model.Component
import com.pelvatix.streamtv.sdk.page.model.Content
import com.pelvatix.streamtv.sdk.programinfo.model.SeasonsProgramInfoResponse
import app.ui.base.BaseFragment
import app.databinding.SeriesInfoComponentBinding
import app.extensions.hide
import app.extensions.requiresAuth
import app.extensions.show
import app.settings.quatebex.PinEntryDialogFragment
import app.ui.card.RailAdapter
import app.customtab.OnTabSelectListener
import app.customtab.SeasonTabAdapter
import app.ui.spacing.BaseViewHolder
import app.ui.spacing.ItemListener
import kotlinx.android.synthetic.main.fragment_series_program_info.*
import app.error.StvError
import app.util.QuateBexNavigator
import tile.type.TileType

class SeriesProgramInfoFragment : BaseFragment(), ItemListener {
    private lateinit var seriesInfoComponentBinding: SeriesInfoComponentBinding
    /**
     * Last value reported by the season view's out-of-screen listener.
     */
    private var viewOutOfScreen = false
    /**
     * Must be set before onActivityCreated. Only element 0 is read, for its tabs and its apiInfo
     * URL. When it is null, no tabs are built and no episodes are requested.
     */
    var components: List<Component>? = null
    private lateinit var adapter: RailAdapter<Content, BaseViewHolder<Content, ItemListener>>
    private var pagerAdapter: SeasonTabAdapter? = null
    /**
     * Lazy, so getViewModel first runs on first use. That is the initial loadSeasonEpisodes call
     * or the observer setup in onActivityCreated.
     */
    private val programInfoViewModel: ProgramInfoViewModel by lazy {
        getViewModel(ProgramInfoViewModel::class.java)
    }

    /**
     * Default to 0 and are only forwarded as extras by openProgramInfo.
     */
    @JvmField var posterCardWidth: Int? = 0
    @JvmField var posterCardHeight: Int? = 0

    /**
     * Holds the dialog returned by showPinDialog for the most recent protected item tap.
     */
    var pendingAuthRequest: PinEntryDialogFragment? = null

    /**
     * A response with null contents changes nothing. Otherwise the error view is hidden, the rail
     * shown, and its items replaced.
     */
    private fun showSeasonEpisodes(response: SeasonsProgramInfoResponse) {
        response.contents?.let { episodes ->
            componentErrorView.hide()
            seriesInfoComponentBinding.recyclerView.show()
            adapter.setItems(episodes)
        }
    }

    /** setProgressVisible under the name loadSeasonEpisodes calls. */
    private fun showProgress(visible: Boolean) = setProgressVisible(visible)

    /**
     * The safe call skips everything when the synthetic progressBar lookup yields null.
     */
    private fun setProgressVisible(visible: Boolean) {
        progressBar?.apply {
            if (visible) {
                show()
            } else {
                hide()
            }
        }
    }

    /**
     * first == true means an error. Title and description come from the StvError, or are null if
     * none is given. The retry button stays hidden, so the error view offers no retry here.
     */
    private fun showErrorState(state: Pair<Boolean, StvError?>) {
        if (state.first) {
            seriesInfoComponentBinding.componentErrorView.findViewById<AppCompatTextView>(R.id.errorTitle)!!.text =
                state.second?.getTitleHtml()
            seriesInfoComponentBinding.componentErrorView.findViewById<AppCompatTextView>(R.id.errorDescription)!!.text =
                state.second?.messageHtml
            seriesInfoComponentBinding.componentErrorView.show()
            seriesInfoComponentBinding.componentErrorView.findViewById<AppCompatButton>(R.id.btnTryAgain)!!.hide()
            seriesInfoComponentBinding.recyclerView.hide()
        } else {
            seriesInfoComponentBinding.componentErrorView.hide()
            seriesInfoComponentBinding.recyclerView.show()
        }
    }

    /**
     * -1 is RecyclerView's no-position value, and a tap without a shared image view is ignored as
     * well.
     */
    override fun onItemClick(position: Int, width: Int?, sharedImage: View?) {
        if (position == -1) {
            return
        }
        sharedImage ?: return

        val item = adapter.items[position]

        if (item.requiresAuth) {
            // When a PIN entry is required, the PIN menu opens and this tap ends there. Otherwise
            // a PIN dialog opens, and its callback opens the item on success.
            if (QuateBexNavigator.isPinEntryRequired(preference)) {
                QuateBexNavigator.showPinMenu(requireActivity() as AppCompatActivity)
            } else {
                pendingAuthRequest = QuateBexNavigator.showPinDialog(
                    requireActivity() as AppCompatActivity,
                    PlaybackCheckCallback(item, this, position, width),
                    isDownloadPinCheck = false
                )
            }
        } else {
            openProgramInfo(item)
        }
    }

    /**
     * Function-typed callback handed to showPinDialog. On success it posts DialogDismissRunnable
     * 200 ms later on the main looper and opens the content at once. On failure nothing happens,
     * and the type argument is never read.
     */
    class PlaybackCheckCallback(
        val content: Content,
        val detailsFragment: SeriesProgramInfoFragment,
        val position: Int,
        val posterWidth: Int?
    ) : (Boolean, String?) -> Unit {
        override fun invoke(success: Boolean, type: String?) {
            if (success) {
                Handler(Looper.getMainLooper())
                    .postDelayed(DialogDismissRunnable(this), 200)
                detailsFragment.openContentAfterAuth(position, posterWidth, content)
            }
        }
    }

    /**
     * position and posterWidth are accepted but only content is used.
     */
    private fun openContentAfterAuth(
        position: Int,
        posterWidth: Int?,
        content: Content
    ) {
        openProgramInfo(content)
    }

    /**
     * These ItemListener callbacks are no-ops for this rail.
     */
    override fun loadComponent(position: Int) {}

    override fun onViewMoreClicked(position: Int?) {}

    override fun onRefreshComponent(position: Int) {}

    override fun onRetryClick(position: Int) {}

    override fun getScreenName(): String = "SeriesProgramInfoComponentFragment"

    /**
     * The isInitialized checks keep a configuration change that arrives before onCreateView or
     * onActivityCreated from touching unset lateinit fields.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (::seriesInfoComponentBinding.isInitialized && ::adapter.isInitialized) {
            seriesInfoComponentBinding.recyclerView.adapter = adapter
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        seriesInfoComponentBinding.recyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }

        // The rail starts empty, shows season-episode tiles and has no "view more" entry.
        adapter = RailAdapter(requireContext(), this)
        adapter.setItems(emptyList())
        adapter.listType = TileType.SeasonEpisodes
        adapter.showViewMore = false
        seriesInfoComponentBinding.recyclerView.adapter = adapter
        // The tab strings act both as season labels and as the value substituted into the episodes
        // URL.
        components?.get(0)?.let {
            val seasons = it.tabs
            if (!seasons.isNullOrEmpty()) {
                pagerAdapter = SeasonTabAdapter(context, seasons)
                // The first season is requested right away, so the rail fills without a tab tap.
                loadSeasonEpisodes(seasons[0], components?.get(0)?.apiInfo?.url)
                vp.adapter = pagerAdapter

                customSeasonView.setViewPager(vp, seasons)
                // true gives the left-side oval background, false the grey-bordered oval.
                customSeasonView.setViewOutOfScreenListener {
                    viewOutOfScreen = it
                    if (it) customSeasonView?.background = context?.getDrawable(R.drawable.shape_oval_left_side) else customSeasonView?.background = context?.getDrawable(R.drawable.shape_oval_grey_border)
                }
                customSeasonView.setOnTabSelectListener(SeasonTabSelectListener(seasons, this))

                // The background follows which directions can still scroll. Both give top-bottom
                // lines, only right gives the left oval, only left gives the right oval, and
                // neither gives the grey border. For example, at the start of a long strip
                // canScrollHorizontally(1) is true and (-1) is false, so the left oval is used.
                customSeasonView.setOnScrollChangeListener(object : View.OnScrollChangeListener {
                    override fun onScrollChange(
                        v: View?,
                        scrollX: Int,
                        scrollY: Int,
                        oldScrollX: Int,
                        oldScrollY: Int
                    ) {
                        context?.let { context ->

                            customSeasonView.background = if (customSeasonView.canScrollHorizontally(1)
                                && customSeasonView.canScrollHorizontally(-1)
                            ) context.getDrawable(R.drawable.shape_top_bottom_horizontail_line)
                            else if (customSeasonView.canScrollHorizontally(1)
                                && !customSeasonView.canScrollHorizontally(-1)
                            ) context.getDrawable(R.drawable.shape_oval_left_side)
                            else if (!customSeasonView.canScrollHorizontally(1)
                                && customSeasonView.canScrollHorizontally(-1)
                            ) context.getDrawable(R.drawable.shape_oval_right_side)
                            else context.getDrawable(R.drawable.shape_oval_grey_border)
                        }
                    }
                })
            }
        }
        // Bound to viewLifecycleOwner, so updates stop with the view. A null seasonsInfo is
        // ignored.
        programInfoViewModel.seasonsInfo.observe(viewLifecycleOwner, Observer {
            it?.let { seasonsInfo ->
                showSeasonEpisodes(seasonsInfo)
            }
        })
        programInfoViewModel.loading.observe(viewLifecycleOwner, Observer {
            setProgressVisible(it)
        })
        programInfoViewModel.railState.observe(viewLifecycleOwner, Observer {
            showErrorState(it)
        })
    }

    /**
     * The binding must exist before onActivityCreated, which reads it right away.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        seriesInfoComponentBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_series_program_info, container, false)
        return seriesInfoComponentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The poster size extras come from the public fields, not from the tapped tile.
     */
    private fun openProgramInfo(content: Content) {
        val intent = Intent(context, ProgramInfoActivity::class.java).apply {
            putExtra("pi_item_content_id", content.id)
            putExtra("object_type", content.objectType)
            putExtra("content_item_pi_url", content.api?.webServiceUrl)
            putExtra("poster_id", content.getPosterID())
            putExtra("poster_card_width", posterCardWidth)
            putExtra("poster_card_height", posterCardHeight)
        }
        startActivity(intent)
    }

    companion object

    fun loadSeasonEpisodes(seasonNumber: String, ingestUrl: String?) {
        showProgress(true)
        // The season number fills the "{0}" placeholder of the episodes URL
        ingestUrl?.let {
            // For example, season "2" and URL ".../seasons/{0}/episodes" request
            // ".../seasons/2/episodes". Every "{0}" occurrence is replaced.
            programInfoViewModel.getProgramInfo(
                seasonNumber,
                it.replace("{0}", seasonNumber)
            )
        }
    }

    /**
     * Maps a tab position to its season string. It reads the fragment's first component URL at
     * selection time, so a reassigned components list is used.
     */
    class SeasonTabSelectListener(
        private val tabs: List<String>,
        private val seriesProgramInfoComponentFragment: SeriesProgramInfoFragment
    ) :
        OnTabSelectListener {
        override fun onTabSelected(position: Int) {
            seriesProgramInfoComponentFragment.loadSeasonEpisodes(
                tabs[position],
                seriesProgramInfoComponentFragment.components?.get(0)?.apiInfo?.url
            )
        }

        override fun onTabReselected(position: Int) {}
    }
}
