/*
 * Shows one page of content rails in a pull-to-refresh vertical RecyclerView, fed by PageViewModel
 * LiveData, and turns rail and tile events into navigation, analytics and component reloads. On
 * the first view creation, onViewCreated reads the page id, asks the view model to load the page
 * and builds the RailAdapter. From then on the observers push full lists, single-row updates, page
 * errors and loading flags into the adapter and views. The inflateBinding flag splits the
 * lifecycle: after the first onPause the binding and adapter are reused, and onResume refreshes
 * due or visible components instead of rebuilding. currentContent is shared state:
 * PagePlayerListener clears it and deviceRegistrationReceiver reads it after a successful
 * registration banner.
 */
package app.page

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.ResultReceiver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.PageNavigateBackLog as DownloadFilter
import app.analytics.RailAnalytics
import app.crash.schedule.AnalyticsTracker
import app.core.ui.MessageBanner
import app.core.ui.MessageType as BannerMessageType
import app.error.EventCode
import app.error.StvError
import app.error2.Logger
import app.extensions.gone
import app.extensions.visible
import app.fullscreendialog.FullScreenDialogData
import app.fullscreendialog.MessageType as FullScreenMessageType
import app.player.enums.PlaybackState2 as PlayerStatesForApp
import app.player.ui.callback.PlayerUICallbackImpl as PlayerUiCallbackImpl
import app.programinfo.model.IdType
import app.programinfo.model.PlayNextAction
import app.programinfo.model.PlayNextRequestParam
import app.refresh.RefreshManager
import app.registration.RegistrationStatus
import app.ui.base.BaseFragment
import app.ui.databinding.RefreshableListBinding
import app.ui.databinding.SwipeErrorBinding
import app.ui.spacing.BaseViewHolder
import app.ui.spacing.ItemListener
import app.ui.spacing.SpacingDecoration
import app.ui.spacing.StoreListener
import app.util.QuateBexNavigator
import tile.type.TileType
import app.hero.rail.HeroRailViewHolder
import app.quatebex.QuateBexState
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.main.MainActivity
import com.pelvatix.streamtv.mobile.uicomponents.viewmore.ViewMoreActivity
import com.pelvatix.streamtv.sdk.page.model.Content
import kotlinx.android.synthetic.main.fragment_page.*
import kotlinx.coroutines.launch

/**
 * Implements ItemListener and StoreListener for adapter row callbacks, OnRefreshListener for the
 * swipe gesture, and ContentState through isEnabled.
 */
class PageFragment:BaseFragment(),ItemListener, SwipeRefreshLayout.OnRefreshListener,StoreListener
    , ContentState
{
    // Starts true and becomes false on the first onPause. After that, onCreateView and
    // onViewCreated skip rebuilding, and onResume calls refreshPage.
    private var inflateBinding: Boolean = true
        private lateinit var pageBinding: RefreshableListBinding
        private lateinit var pageViewModel: PageViewModel
        private val logTag = "PageFragment"
        // Created only in onViewCreated's first-build branch. Later views reuse it, and
        // attachAdapter and refreshCarousels check isInitialized before touching it.
        private lateinit var pageRecyclerViewAdapter: RailAdapter<ComponentItem, BaseViewHolder<ComponentItem, ItemListener>>
        private lateinit var layoutManager: LinearLayoutManager
        // Cleared by PagePlayerListener on every player state change. Read when the registration
        // success banner is dismissed.
        var currentContent: Content? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.debug(message = "###########$logTag : onConfigurationChanged")
        // Reattaching the existing adapter rebinds its rows after a configuration change.
        // attachAdapter does nothing when the adapter is unset or empty.
        attachAdapter()
    }

    fun attachAdapter() {
        if (::pageRecyclerViewAdapter.isInitialized && pageRecyclerViewAdapter.items.isNotEmpty()) {
            pageBinding.recyclerView.adapter = pageRecyclerViewAdapter
        }
    }

        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
        ): View {
            // Inflates fragment_page only on the first creation. Afterwards the root of the
            // earlier binding is returned, so its views and adapter survive.
            if (inflateBinding) {
                pageBinding =
                    SwipeErrorBinding(null, inflater.inflate(R.layout.fragment_page, container, false))
            }
            return pageBinding.root
        }

        private lateinit var pageId: String

        override fun onDestroyView() {
            super.onDestroyView()
        }

        override fun onPause() {
            super.onPause()
            // Setting the flag here means every later onResume takes the refreshPage path rather
            // than a full load.
            inflateBinding = false
            // isLaunched gates one carousel reset per launch and is cleared right after, so later
            // pauses skip it.
            if (isLaunched) {
                refreshCarousels()
                isLaunched = false
            }
        }

        // Chooses between a full reload and a partial refresh. When RefreshManager reports the
        // page due, every component is reloaded with the true flag. Otherwise only the rows
        // between the first and last visible positions are refreshed. If nothing is visible it
        // returns before logging.
        fun refreshPage() {
            readArguments()
            val shouldRefreshPage =
                RefreshManager.isPageRefreshDue(pageId)
            val debugInfo = "###########should refresh screen: $shouldRefreshPage"
            if (shouldRefreshPage) {
                pageViewModel.loadPageComponents(pageId, true)
            } else {
                val visibleComponents = getVisiblePositions()

                    if (visibleComponents.isNotEmpty() && visibleComponents.size>-1)
                    {
                        pageViewModel.refreshVisibleComponents(pageId, visibleComponents)
                    } else {
                        return
                    }
            }
            Logger.debug(message = debugInfo)
        }

    /**
     * refresh carousels
     */
    fun refreshCarousels()
    {
        // Only holders attached to the RecyclerView are returned by
        // findViewHolderForAdapterPosition. Off-screen rows give null and are skipped, so only
        // visible carousels are reset.
        if (::pageRecyclerViewAdapter.isInitialized && pageRecyclerViewAdapter.itemCount > -1) {
                val itemCount= pageRecyclerViewAdapter.itemCount
                val recyclerView = pageBinding.recyclerView
                for (index in 0 until itemCount) {
                    val componentViewHolderAtThisIndex =
                        recyclerView.findViewHolderForAdapterPosition(index)
                    if (componentViewHolderAtThisIndex is ComponentViewHolder<*>) {
                        // The item view of each ComponentViewHolder must contain
                        // R.id.recycler_view; the !! throws otherwise.
                        val nestedRecyclerView =
                            componentViewHolderAtThisIndex.itemView.findViewById<RecyclerView>(
                                R.id.recycler_view
                            )
                        // Posting defers the scroll to the view's message queue, after any pending
                        // layout, so the nested rail returns to its first tile.
                        nestedRecyclerView!!.post {
                            nestedRecyclerView.scrollToPosition(0)
                        }
                    }
                }

        }
    }

        // Pull-to-refresh marks chosen components stale in RefreshManager, clears the hero text
        // and rebinds every row. The spinner is stopped whatever the item list holds.
        override fun onRefresh() {
            val resources = resources
            AnalyticsTracker.trackAction(logTag+" "+resources.getString(R.string.clapt_pull_to_refresh))
            Logger.debug(message = "Performing pull to refresh…")
            if (pageRecyclerViewAdapter.items.isNotEmpty()) {


                    for (componentItem in pageRecyclerViewAdapter.items) {
                        // Only placeholders, hero rails and rows carrying an error are refreshed.
                        // Rows that loaded fine keep their cached state.
                        val isComponentForRefresh =
                            componentItem.component.tileType == TileType.Placeholder
                                    || componentItem.component.tileType == TileType.Hero
                                    || componentItem.error!=null
                        if (isComponentForRefresh) {
                            val componentId = componentItem.component.componentId
                            // Searches the component entries of every page in pageRefreshMap, not
                            // just this pageId. Only the first entry with a matching componentId
                            // is flagged stale.
                            RefreshManager.pageRefreshMap.values.flatMap { it.components.values }
                                .filter { _componentRefresh ->
                                    _componentRefresh.componentId == componentId
                                }.apply {
                                    val componentRefresh =
                                        if (!this.isNullOrEmpty()) this.first()
                                        else null
                                    componentRefresh?.also {
                                        it.stale = true
                                    }
                                }

                        }


                    }
                    (pageRecyclerViewAdapter.heroHolder as HeroRailViewHolder<*>?)?.apply {
                        // Blanking the hero texts before notifyDataSetChanged stops old title,
                        // metadata and description from showing while the row rebinds.
                        binding.tvTitle.text = ""
                        binding.tvMetadata.text = ""
                        binding.tvDescription.text = ""
                    }

                    // A full rebind makes every row bind again after the stale flags are set.
                    pageRecyclerViewAdapter.notifyDataSetChanged()
                }
                pageBinding.swipeContainer.isRefreshing = false



        }

    override fun onResume() {
        super.onResume()
        Logger.debug(message = "###########PageFragment : onResume")

        // isVisible keeps a hidden, reused fragment from refreshing on resume.
        if (!inflateBinding && isVisible) {
            refreshPage()
        }
        (pageRecyclerViewAdapter.heroHolder as HeroRailViewHolder<*>?)?.apply {
            // Cancelling before starting restarts hero auto-scroll from a stopped state on each
            // resume. onStop cancels it again.
            heroRailViewPagerHandler.cancelAutoScroll()
            heroRailViewPagerHandler.startAutoScroll()
        }
        (pageRecyclerViewAdapter.heroHolder as HeroRailViewHolder<*>?)?.updateNavigationButtons()
    }

        // Stops hero auto-scroll when the fragment is no longer visible. The safe calls tolerate a
        // missing hero holder.
        override fun onStop() {
            super.onStop()
            (pageRecyclerViewAdapter.heroHolder as HeroRailViewHolder<*>?)?.heroRailViewPagerHandler?.cancelAutoScroll()
        }

        // Observers are registered on every view creation because each view has a new
        // viewLifecycleOwner. Building the layout manager, decoration and adapter happens only on
        // the first pass.
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

            super.onViewCreated(view, savedInstanceState)
            pageViewModel = createViewModel(PageViewModel::class.java, null)

            // LiveData delivers only once viewLifecycleOwner is at least STARTED. That comes after
            // this method has assigned pageRecyclerViewAdapter below, so these lambdas never see
            // it uninitialized.
            pageViewModel.componentsLiveData.observe(viewLifecycleOwner,
                Observer { pageRecyclerViewAdapter.replaceItems(it) })

            // Placeholder and error results replace single rows through updateItem.
            // componentsLiveData replaces the whole list.
            pageViewModel.placeholderComponentLiveData.observe(viewLifecycleOwner,
                Observer { pageRecyclerViewAdapter.updateItem(it) })

            pageViewModel.errorLiveData.observe(viewLifecycleOwner,
                Observer { pageRecyclerViewAdapter.updateItem(it) })

            pageViewModel.pageErrorLiveData.observe(viewLifecycleOwner,
                Observer { showError(it) })

            // refreshStateLiveData carries a (row position, loading) pair for one rail, handled by
            // updateLoadingState.
            pageViewModel.refreshStateLiveData.observe(viewLifecycleOwner,
                Observer { updateLoadingState(it) })

            pageViewModel.isLoadingLiveData.observe(viewLifecycleOwner,
                Observer { setLoadingState(it) })

            // A true result from QuateBexState rebinds every row through refreshVisibleItems.
            QuateBexState.result.observe(viewLifecycleOwner,
                Observer { refreshVisibleItems(it) })

            if (inflateBinding) {
                // pageId must be read before loadPage, which passes it to the view model.
                readArguments()
                loadPage()
                pageBinding.swipeContainer.setOnRefreshListener(this)

                layoutManager = LinearLayoutManager(activity)
                layoutManager.orientation = LinearLayoutManager.VERTICAL
                pageBinding.recyclerView.layoutManager = layoutManager

                // The margin_36 integer resource sets the vertical gap between rails.
                val separatorVSize = resources.getInteger(R.integer.margin_36)

                        val separatorDecoration =
                            SpacingDecoration(
                                separatorVSize,
                                recyclerViewType = SpacingDecoration.Orientation.VERTICAL
                            )
                pageBinding.recyclerView.addItemDecoration(separatorDecoration)

                val railListener: ItemListener = this

                pageRecyclerViewAdapter = RailAdapter<ComponentItem, BaseViewHolder<ComponentItem, ItemListener>>(requireContext(), railListener)
                pageRecyclerViewAdapter.railListener =
                    this
                // Starting with an empty list gives the adapter a defined item set before the
                // first componentsLiveData update.
                pageRecyclerViewAdapter.replaceItems(emptyList())
                pageBinding.recyclerView.adapter = pageRecyclerViewAdapter
            }
            Logger.debug(message = "###########$logTag : onViewCreated")
        }



        // The parameter is an adapter row position and is shadowed by the component taken from
        // that row. Unlike retry and expiry refresh, the reload omits the positional true
        // argument.
        override fun loadComponent(component: Int) {
            Logger.debug(message = "Fetch component Data either from Cache if available or request from API")
            val componentItem = pageRecyclerViewAdapter.items[component] as ComponentItem
            val component = componentItem.component
            pageViewModel.refreshComponent(component, pageId = pageId)

        }

        override fun onViewMoreClicked(adapterPosition: Int?) {
            Logger.debug(message = "On View More Click")
            if (adapterPosition != null) {

                val componentItem = pageRecyclerViewAdapter.getItem(adapterPosition) as ComponentItem
                val intent = Intent(context, ViewMoreActivity::class.java).also {
                    it.putExtra("component_id", componentItem.component.componentId)
                    it.putExtra("component_title", componentItem.component.title)
                    it.putExtra("client_tag", componentItem.component.clientTag)
                    it.putExtra("show_filters",
                        when {
                            // View-more for client tags starting with PNR always opens with
                            // filters off. Other tags follow the component's showFilters.
                            componentItem.component.clientTag.startsWith("PNR") -> {
                                false
                            }

                            else -> {
                                componentItem.component.showFilters
                            }
                        }
                    )

                }

                val railTitle = componentItem.component.title
                // Sets the backToTlm flag on PageNavigateBackLog params before the view-more
                // screen opens.
                DownloadFilter.params["backToTlm"] = true


                // Analytics positions are 1-based: the rail at adapter position 0 is reported as
                // 1.
                RailAnalytics.params["position"] = adapterPosition + 1
                RailAnalytics.params["railName"] = railTitle
                RailAnalytics.track()

                startActivity(intent)
            }
        }

    // Opens the bottom-navigation tab named by the rail's client metadata. Missing position,
    // metadata, menu name, MainActivity or matching menu each end the call quietly. Menu names are
    // compared case-sensitively.
    override fun navigateToMenu(position: Int?) {

        if (position == null)
            return

        val cItem = pageRecyclerViewAdapter.getItem(position) as ComponentItem
        val clientMetadata = cItem.component.clientMetadata()?: return

        val menuName = clientMetadata.menuName
        if (menuName.isNullOrEmpty())
            return

        val activity = activity as? MainActivity ?: return

        val subMenuLocator = clientMetadata.subMenuLocator
        val menusList = activity.mainViewModel.currentTlm.value

        val menuInfo = menusList?.menus?.firstOrNull { it.name.equals(menuName, false) }
            ?: return

        if (!subMenuLocator.isNullOrEmpty()
        ) {
            val subMenuInfo =
                menuInfo.subMenu?.menus?.firstOrNull { it.name.equals(subMenuLocator,false) }

            if (subMenuInfo != null) {
                // The index of the submenu whose name matches the locator goes into deeplinkIndex
                // before the tab is selected. For submenus [A, B, C] and locator "B",
                // deeplinkIndex becomes 1.
                val i =
                    menuInfo.subMenu?.menus?.indexOfFirst { it.name != null && it.name.equals(subMenuInfo.name,false) }
                        ?: -1
                if (i != -1) {
                    activity.deeplinkIndex = i
                }
            }

        }

        // first throws NoSuchElementException when no menuFragmentMap entry's first value equals
        // menuInfo.
        activity.navView.selectedItemId = activity.menuFragmentMap.keys.first { activity.menuFragmentMap[it]?.first == menuInfo }
    }

        // Retry and expiry refresh both reload the component at the row with the true flag, scoped
        // to this pageId.
        override fun onRetryClick(adapterPosition: Int) {
            Logger.debug(message = "On Try again Click")
            val componentItem = pageRecyclerViewAdapter.items[adapterPosition] as ComponentItem
            val component = componentItem.component
            pageViewModel.refreshComponent(component, true, pageId)
        }

        override fun onRefreshComponent(adapterPosition: Int) {
            Logger.debug(message = "Require component Refresh due to expiry")
            val componentItem = pageRecyclerViewAdapter.items[adapterPosition] as ComponentItem
            val component = componentItem.component
            pageViewModel.refreshComponent(component, true, pageId)

        }

        // adapterPosition is the tile index inside a rail and position is the rail's row. The tap
        // is ignored when the view is null, the rail has no contents or the tile index is past the
        // end.
        override fun onItemClick(adapterPosition: Int, position: Int?, itemView: View?) {
            if (itemView == null) {
                return
            }
            Logger.debug(message = "On Item Click")
            if (position != null) {
                val componentItem = pageRecyclerViewAdapter.getItem(position) as ComponentItem
                val list: List<Content> =
                    componentItem.response?.contents ?: return
                if (list.size <= adapterPosition) {
                    return
                }
                val content = list[adapterPosition]

                val railTitle = componentItem.component.title
                // Both indexes are reported 1-based. The third tile of the second rail logs
                // assetPosition 3 and position 2.
                RailAnalytics.params["assetPosition"] = adapterPosition + 1
                RailAnalytics.params["position"] = position + 1
                RailAnalytics.params["railName"] = railTitle
                RailAnalytics.track()

                QuateBexNavigator.onContentClicked(itemView,content,requireActivity() as? AppCompatActivity,preference)
            }

        }

    // True only while resumed and the list's first visible row is position 0. An empty list
    // returns NO_POSITION (-1), so this gives false.
    override fun isEnabled(): Boolean {
       if(isResumed && (layoutManager.findFirstVisibleItemPosition() == 0))
       {
           return true
       }
       return false
    }

    override fun getScreenName(): String {
       return logTag
    }


    // A missing argument gives an empty pageId rather than null, so the lateinit field is always
    // set after this call.
    private fun readArguments() {
                pageId = arguments?.getString("destination_page_id").orEmpty()
        }

        // Returns the inclusive range of visible rows. When first is 2 and last is 4, the result
        // is [2, 3, 4]. Before the layout manager exists, the list is empty.
        private fun getVisiblePositions():List<Int> {

            return  mutableListOf<Int>().also { list ->
                if (::layoutManager.isInitialized) {
                    val firstVisibleItemPosition =
                        layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition =
                        layoutManager.findLastVisibleItemPosition()

                    (firstVisibleItemPosition..lastVisibleItemPosition).forEach {
                        list.add(it)
                    }
                }
            }

    }

        // Initial load without the true flag that refreshPage passes for a due refresh.
        fun loadPage() {
            pageViewModel.loadPageComponents(pageId)
        }

        // A non-null error shows the full-screen warning with a try-again action handled by
        // ErrorActionHandler. Null hides the view.
        private fun showError(error: StvError?) {
            if (error != null) {
                full_screen_error_view.visibility = View.VISIBLE
                full_screen_error_view
                    .show(
                        FullScreenDialogData(
                            FullScreenMessageType.Warning,
                            error.getTitleHtml().toString(),
                            error.messageHtml.toString(),
                            getString(R.string.error_try_again)
                        ),ErrorActionHandler(this)
                    )
        } else {
                full_screen_error_view.visibility = View.GONE
            }
        }

        // Parameter true hides the list and false shows it. BaseFragment is told either way
        // through notifyVisibilityChanged.
        private fun setRecyclerVisible(hide: Boolean) {
            pageBinding.recyclerView.visibility = if (!hide) View.VISIBLE else View.GONE
            notifyVisibilityChanged(hide)
        }

        // The list is hidden while the page is loading and shown again when loading ends.
        private fun setLoadingState(isLoading: Boolean) {
            setRecyclerVisible(isLoading)
        }

         private fun refreshVisibleItems(isRefresh: Boolean) {
            if (isRefresh) {
                if (pageRecyclerViewAdapter.items.isNotEmpty()) {
                    // notifyItemRangeChanged rebinds every row in place without replacing items,
                    // unlike notifyDataSetChanged in onRefresh.
                    pageRecyclerViewAdapter.notifyItemRangeChanged(
                        0,
                        pageRecyclerViewAdapter.items.size
                    )
                }
            }
        }

        // Acts only when the pair's second value is true and its position is not negative. Holders
        // that are off-screen return null and are left alone. The false case is not handled here.
        private fun updateLoadingState(componentItem: Pair<Int, Boolean>) {
            if (componentItem.second) {
                val rowPosition = componentItem.first
                if (rowPosition > -1) {
                    val railView =
                        pageBinding.recyclerView.findViewHolderForAdapterPosition(rowPosition)
                    // Each holder type shows its own progress indicator and hides its content
                    // views.
                    if (railView is ComponentViewHolder<*>) {
                        railView.apply {
                            progressBar.visible()
                            recyclerView.gone()
                        }
                    } else if (railView is HeroRailViewHolder<*>) {
                        railView.apply {
                            binding.layoutProgressBar.visible()
                            binding.tvTitle.gone()
                            binding.tvHeroMetaData.gone()
                            binding.vpHeroRail.gone()
                        }
                    }else if (railView is PromoItemViewHolder<*>) {
                        railView.apply {
                            progressBar.visible()
                            // The promo holder's layout must contain tv_promo_container_view; the
                            // !! throws otherwise.
                            itemView.findViewById<ConstraintLayout>(R.id.tv_promo_container_view)!!.gone()

                        }
                    }


                }
            }
        }




    // Builds one request from the content's nullable metadata fields and object type, then adds it
    // to play-next or removes it depending on the action.
    private fun sendPlaybackEvent(content: Content, action: PlayNextAction) {
        val addPlayNextRequestParam = PlayNextRequestParam(
            content.metadata?.firstLine, content.metadata?.posterUrl, content.metadata?.thumbnailUrl,
            content.objectType, "BM",
            IdType.Implicit
        )

        if (action == PlayNextAction.Add) {
            pageViewModel.addToPlayNext(addPlayNextRequestParam)
        } else {
            pageViewModel.removeFromPlayNext(addPlayNextRequestParam)
        }
    }

    // Inner class so it can clear the fragment's currentContent and call sendPlaybackEvent.
    // Playback start adds the content to play-next and playback end removes it.
    inner class PagePlayerListener(activity: Activity,private val content: Content):PlayerUiCallbackImpl(activity)
    {

        override fun setPlayerStateInternal(playerStatesForApp: PlayerStatesForApp) {
            // currentContent is cleared on every state, including states that trigger no play-next
            // event.
            currentContent = null
            when (playerStatesForApp) {
                PlayerStatesForApp.PLAYBACK_STARTED -> {
                    sendPlaybackEvent(content, PlayNextAction.Add)
                }

                PlayerStatesForApp.PLAYBACK_ENDED -> {
                    sendPlaybackEvent(content, PlayNextAction.Remove)
                }

                else -> {}
            }

        }
    }

     // Built with a null Handler, so onReceiveResult runs on whichever thread calls send.
     val deviceRegistrationReceiver = object:ResultReceiver(null)
    {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            // A missing bundle or result entry counts as NotRegistered, which falls to the empty
            // branch.
            val status =resultData?.getParcelable<RegistrationStatus>("device_management_result_code") ?:
                    RegistrationStatus.NotRegistered
            when(status)
            {
                RegistrationStatus.Registered,RegistrationStatus.Swapped->{
                    // The success banner appears only while the fragment has a view. Without one
                    // the result is dropped.
                    view?.let {v->
                        val eumData = StvError(EventCode.DEVICE_REGISTRATON_UI.value,"103").apply {
                            resolveEumData()
                        }
                        MessageBanner().apply {
                            show(v,eumData.getTitleHtml(),BannerMessageType.Success,
                            onDismiss = {
                                currentContent?.also { c->
                                    val title = if (c.title.isNullOrBlank()) "" else c.title
                                    val metaData = c.metadata
                                    val subtitle = metaData?.subtitle ?: ""
                                    // Splits the comma-separated genres and trims each. "Drama,
                                    // Comedy" gives ["Drama", "Comedy"], and missing genres give a
                                    // one-element list holding an empty string.
                                    val genres = (c.metadata?.genres ?: "").split(",").map { it.trim() }
                                    val genreList = ArrayList(genres)

                                    // The metadata update runs in the view model's scope, so it
                                    // lasts until the ViewModel is cleared rather than the view.
                                    pageViewModel.viewModelScope.launch {
                                        ContentMetadataUpdater(
                                            this@PageFragment,
                                            c, title.toString(), subtitle, genreList
                                        )
                                    }
                                }
                            })

                        }
                    }


                }
                else -> {}
            }

        }
    }

}
