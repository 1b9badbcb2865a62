/*
 * Shows a vertical list of content rails for a program-info page and fetches each rail's data
 * through the view model returned by getActivityViewModel. onActivityCreated subscribes to the
 * view model's componentRail stream, then builds the RecyclerView with a RailAdapter and fills it
 * with one ComponentItem per component. The adapter calls back through ItemListener. loadComponent
 * and onRetryClick ask the view model for data, and the (componentId, ComponentItem) pairs it
 * emits are written into the matching row by applyItemUpdate. Item clicks either start trailer
 * playback or go to the navigator. pageId and components must be set before onActivityCreated
 * runs, or the list stays empty.
 */
package app.programinfo

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvatix.playerapp.model.PlaybackContentInfo
import com.pelvatix.playerapp.model.WatchInfo
import app.error2.Logger
import app.util.QuateBexNavigator
import com.pelvatix.streamtv.mobile.R
import app.ui.base.BaseFragment
import app.ui.databinding.RecyclerListBinding
import app.page.ComponentItem
import app.page.RailAdapter
import app.player.ui.callback.PlayerUICallbackImpl as PlayerUiCallbackImpl
import player.utils.PlaybackInfoUtils
import app.ui.spacing.BaseViewHolder
import app.ui.spacing.ItemListener
import app.ui.spacing.SpacingDecoration
import com.pelvatix.streamtv.mobile.uicomponents.viewmore.ViewMoreActivity
import com.pelvatix.streamtv.sdk.page.model.Component
import com.valsatec.ennor.djinni.PlaybackType

class ProgramInfoComponentFragment : BaseFragment(), ItemListener {
    /**
     * Lazy, so the view model is first fetched when onActivityCreated registers the observer.
     */
    private val programInfoViewModel by lazy { getActivityViewModel(ProgramInfoViewModel::class.java) }
    private lateinit var programInfoComponentBinding: RecyclerListBinding
    /**
     * Assigned only in onActivityCreated, so applyItemUpdate and the click callbacks throw if they
     * run before it.
     */
    private lateinit var pageRecyclerViewAdapter: RailAdapter<ComponentItem, BaseViewHolder<ComponentItem, ItemListener>>
    /**
     * An empty pageId means no rows are created in onActivityCreated, even when components is set.
     */
    @JvmField var pageId: String = ""

    var components: List<Component>? = null

    companion object


    /**
     * Finds the row by component id, and an update for an id that is not in the list is dropped. A
     * response wins over an error. When both are null, the row is left unchanged.
     */
    fun applyItemUpdate(update: Pair<String, ComponentItem>) {
        val componentId = update.first
        val model = update.second


        val pa = pageRecyclerViewAdapter

        val position = pa.findPositionByComponentId(componentId)
        if (position > -1) {
            val response = model.response
            val error = model.error

            if (response != null) {
                pa.updateComponentResponse(position, response, false)
            } else if (error != null) {
                pa.setRailError(position, error)
            }
        }
    }

    /**
     * Forwards each emission to the fragment. It is registered with viewLifecycleOwner, so
     * LiveData removes it when the view is destroyed.
     */
    private class ResultObserver(val fragment: ProgramInfoComponentFragment) : Observer<Pair<String, ComponentItem>> {
        override fun onChanged(t: Pair<String, ComponentItem>) {
            t?.let {
                fragment.applyItemUpdate(t)
            }
        }

    }

    override fun onRefreshComponent(position: Int) {

    }

    /**
     * The loaded data comes back asynchronously through componentRail and then applyItemUpdate,
     * not as a return value.
     */
    override fun loadComponent(position: Int) {
        val model = pageRecyclerViewAdapter.items.get(position)
        programInfoViewModel.loadComponentData(model)
    }

    override fun onViewMoreClicked(position: Int?) {
        Logger.logAssert(message = "On View More Click")
        // A null position is logged but otherwise ignored.
        position ?: return

        val pa = pageRecyclerViewAdapter
        val item = pa.getItem(position)

        val viewMoreIntent = Intent(context, ViewMoreActivity::class.java)
        viewMoreIntent.putExtra("component_id", item.component.componentId)
        viewMoreIntent.putExtra("component_title", item.component.title)
        viewMoreIntent.putExtra("client_tag", item.component.clientTag)
        // Filters are always hidden when the client tag contains "PNR". The match is
        // case-sensitive. For any other tag, the component's own showFilters flag is passed on.
        viewMoreIntent.putExtra("show_filters", if (item.component.clientTag.contains("PNR")) false else item.component.showFilters)
        startActivity(viewMoreIntent)
    }

    /**
     * Retry uses the same load path as loadComponent, so a success replaces the error through
     * applyItemUpdate.
     */
    override fun onRetryClick(position: Int) {
        Logger.logAssert(message = "ProgramInfoComponentFragment - Try again Clicked")
        val model = pageRecyclerViewAdapter.items.get(position)
        programInfoViewModel.loadComponentData(model)
    }

    /**
     * Returns silently on a null view or position, a missing response or contents, or an
     * out-of-range index. For example, with 3 contents, a contentIndex of 3 returns.
     */
    override fun onItemClick(contentIndex: Int, position: Int?, view: View?) {
        view ?: return
        Logger.logAssert(message = "On Item Click")
        position ?: return
        val pa = pageRecyclerViewAdapter
        val item = pa.getItem(position)

        val response = item.response ?: return
        val contents = response.contents ?: return

        if (contents.size <= contentIndex) {
            return
        }

        val remoteContent = contents.get(contentIndex)

        // The trailer tag is compared case-insensitively, so "trailer" also matches.
        if (item.component.clientTag.equals("TRAILER", true)) {
            var title = ""
            var releaseYear = ""

            // The title and year come from programInfo when it has a value, otherwise from
            // seriesInfo. If neither has a value, both stay empty strings.
            programInfoViewModel.programInfo.value?.let {
                title = it.title ?: ""
                releaseYear = it.releaseYear ?: ""
            } ?: run {
                programInfoViewModel.seriesInfo.value?.let {
                    title = it.title ?: ""
                    releaseYear = it.releaseYear ?: ""
                }
            }
            val playbackType = PlaybackType.VOD_TRAILER_STREAM
            val objType = remoteContent.objectType ?: ""
            val contentId = remoteContent.metadata?.contentId ?: ""
            val watchInfo = WatchInfo(contentId = contentId, assetType = objType)
            // A resume point of 0 makes trailers always start from the beginning.
            val contentInfo = PlaybackContentInfo(playbackType = playbackType, watchInfo = watchInfo, title = title, releaseYear = releaseYear, resumePoint = 0)
            PlaybackInfoUtils.startPlayback(contentInfo, PlayerUiCallbackImpl(activity as AppCompatActivity), remoteContent.posterId, remoteContent.objectType)
        } else {
            // Every rail except the trailer rail goes to the navigator with the clicked content.
            QuateBexNavigator.onContentClicked(view!!, remoteContent, requireActivity() as? AppCompatActivity, preference)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registered before the adapter is created. Delivery waits until the view lifecycle is
        // started, and by then the adapter is assigned.
        programInfoViewModel.componentRail.observe(viewLifecycleOwner, ResultObserver(this))
        val context = activity

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        programInfoComponentBinding.recyclerView.layoutManager = layoutManager

        val spacingDecoration = SpacingDecoration(resources.getInteger(R.integer.margin_36), recyclerViewType = SpacingDecoration.Orientation.VERTICAL)
        programInfoComponentBinding.recyclerView.addItemDecoration(spacingDecoration)

        // Starts with an empty list, so the adapter is usable even when no components were
        // supplied.
        pageRecyclerViewAdapter = RailAdapter<ComponentItem, BaseViewHolder<ComponentItem, ItemListener>>(requireContext(), this).apply { setItems(listOf<ComponentItem>()) }
        programInfoComponentBinding.recyclerView.adapter = pageRecyclerViewAdapter

        // Each ComponentItem pairs the page id with its component, so both values are required
        // before rows are built.
        if (pageId.length > 0 && !components.isNullOrEmpty()) {
            val items = ArrayList<ComponentItem>()
            components?.forEach { component ->
                items.add(ComponentItem(pageId, component))
            }
            pageRecyclerViewAdapter.setItems(items)
        }


    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A configuration change can arrive before the view or adapter exists, which is why both
        // checks are needed. Setting the adapter again makes the RecyclerView rebind its rows.
        if (::programInfoComponentBinding.isInitialized && ::pageRecyclerViewAdapter.isInitialized) {
            programInfoComponentBinding.recyclerView.adapter = pageRecyclerViewAdapter
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        // The view is inflated as RecyclerListBinding. This must happen before onActivityCreated
        // uses programInfoComponentBinding.
        programInfoComponentBinding = DataBindingUtil.inflate(inflater, com.pelvatix.streamtv.mobile.R.layout.fragment_content_program_info, container, false)

        return programInfoComponentBinding.root
    }

    override fun getScreenName(): String = "ProgramInfoComponentFragment"

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
