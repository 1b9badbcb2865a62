package com.pelvatix.streamtv.mobile.uicomponents.viewmore

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import app.error.EventCode
import app.error.StvError
import app.page.data.PageSize
import app.network.Result
import app.paging.LoadState
import app.paging.PagingRequestData
import app.paging.PagingSourceFactory
import app.ui.databinding.DrawerScreenBinding
import app.ui.spacing.ItemClickListener
import app.ui.viewmore.BackClickListener
import app.ui.viewmore.ContentAdapter
import app.ui.viewmore.ErrorActionHandler
import app.ui.viewmore.FunctionWrapper
import app.ui.viewmore.PageRequestStateAccessor
import app.ui.viewmore.PageRequestStateObserver
import app.ui.viewmore.PagedListObserver
import app.ui.viewmore.ResultCountObserver
import app.ui.viewmore.TotalResultsAccessor
import app.ui.viewmore.ViewMoreLoadObserver
import app.ui.viewmore.ViewMoreViewModel
import app.ui.viewmore.fetchComponentFilters
import app.ui.viewmore.fetchViewMoreContents
import app.util.QuateBexNavigator
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.base.BaseActivity
import com.pelvatix.streamtv.mobile.uicomponents.errorview.FullScreenErrorView
import com.pelvatix.streamtv.mobile.uicomponents.filter.FilterActivity
import com.pelvatix.streamtv.sdk.page.model.ComponentResponseList
import com.pelvatix.streamtv.sdk.page.model.Content
import filter.FilterDrawerManager
import filter.FilterUIModel
import filter.FilterViewModel
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.reflect.KProperty

/**
 * The whole of one rail in a paged grid (a rail's "view more" card). It is started with the extras
 * component_id, component_title, client_tag and show_filters. The grid is a paged list over
 * [PagingSourceFactory]: each page is asked of the service as the grid nears its end, and the
 * purchases and rentals rail (client tag PNR) is read from its own endpoint. With show_filters the
 * component's filters are fetched; the phone opens them in [FilterActivity], the tablet layout in
 * its filter drawer ([FilterDrawerManager]); a filter chosen there reloads the grid with it.
 */
class ViewMoreActivity : BaseActivity(), ItemClickListener {

    val viewModel: ViewMoreViewModel by lazy { createViewModel(ViewMoreViewModel::class.java) }

    /** The filter fragments' view model when they are shown in this screen's drawer. */
    @JvmField
    val filterViewModelLazy: Lazy<FilterViewModel> = lazy { createViewModel(FilterViewModel::class.java) }
    /**
     * The first read creates the filter view model.
     */
    val filterViewModel: FilterViewModel get() = filterViewModelLazy.value

    lateinit var viewMoreBinding: DrawerScreenBinding
    lateinit var adapter: ContentAdapter<Content>

    /** The drawer that holds the filters on a tablet. */
    val filterSheet: DrawerLayout get() = viewMoreBinding.drawerLayout!!

    private var componentId = ""
    private var clientTag = ""
    private var showFilters = false

    /** The LiveData observed for the current paged list, dropped when the list is made again. */
    private val observed = arrayListOf<LiveData<*>>()

    override fun getClassTag(): String = "ViewMoreActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewMoreBinding = DataBindingUtil.setContentView(this, R.layout.activity_view_more)

        componentId = intent.getStringExtra("component_id").orEmpty()
        clientTag = intent.getStringExtra("client_tag").orEmpty()
        showFilters = intent.getBooleanExtra("show_filters", false)

        val layout = viewMoreBinding.toolbarBinding
        layout.titleText.text = intent.getStringExtra("component_title")
        // The layout must have both buttons; a missing one throws here.
        findCachedViewById(R.id.btn_view_more_back)!!.setOnClickListener(BackClickListener(this))
        findCachedViewById(R.id.btn_filter)!!.setOnClickListener { openFilters() }

        adapter = ContentAdapter(this, this)
        layout.recyclerView.layoutManager = GridLayoutManager(this, resources.getInteger(R.integer.rail_cards_span_count))
        layout.recyclerView.adapter = adapter

        // The filter button shows only when the component has at least one filter item.
        viewModel.filterData.observe(this, Observer { filters ->
            findCachedViewById(R.id.btn_filter)!!.visibility =
                if (filters != null && filters.filterItems.isNotEmpty()) View.VISIBLE else View.GONE
        })
        // Only the tablet layout has the drawer. The filter results are observed only there.
        if (viewMoreBinding.drawerLayout != null) {
            FilterDrawerManager.getInstance(this).bindViews()
            filterViewModel.resultLiveData.observe(this, ViewMoreLoadObserver<Boolean>(this))
        }
        loadData(fetchFilters = true)
    }

    /**
     * Makes the paged list again from its first page, with the filter of viewModel.pageState, and
     * observes it; with fetchFilters the component's filters are asked for too.
     */
    fun loadData(fetchFilters: Boolean = false) {
        // The previous paged list and its source states stop reaching this screen before the new
        // ones are observed.
        observed.forEach { it.removeObservers(this) }
        observed.clear()
        showErrorView(false)
        findCachedViewById(R.id.progressBar)!!.visibility = View.VISIBLE

        // May be null: no filter chosen yet. A request without a filter is sent with an empty
        // FilterUIModel for componentId.
        val filter = viewModel.pageState.value
        val fetcher: suspend (PagingRequestData, (Result<ComponentResponseList>) -> Unit) -> Unit = { request, callback ->
            viewModel.fetchViewMoreContents(clientTag, request.filterUIModel ?: FilterUIModel(componentId, emptyList()), request, callback)
        }
        // A suspend lambda of two parameters is, at run time, a function of three whose last
        // argument is the Continuation. That is the shape PagingSourceFactory takes.
        @Suppress("UNCHECKED_CAST")
        val factory = PagingSourceFactory<ComponentResponseList>(componentId, filter,
            fetcher as Function3<PagingRequestData, Function1<Result<ComponentResponseList>, Unit>, Continuation<Unit>, Any?>)
        // showErrorView reads the load state of the current source through this factory.
        viewModel.responseCall = factory
        // Without placeholders the grid holds only the items already loaded. Positions past them
        // do not exist.
        val config = PagedList.Config.Builder()
            .setPageSize(PageSize.PagingPageSize.value)
            .setEnablePlaceholders(false)
            .build()
        val pagedList = LivePagedListBuilder(factory, config).build()
        viewModel.pagedList = pagedList

        observe(pagedList, PagedListObserver<PagedList<Content>>(this))
        // sourceState follows sourceLiveData, so each source the factory makes again replaces the
        // one observed.
        observe(sourceState(factory, PageRequestStateAccessor.INSTANCE), PageRequestStateObserver<LoadState>(this))
        observe(sourceState(factory, TotalResultsAccessor.INSTANCE), ResultCountObserver<Int>(this))

        // Filters are asked for only on the first load and only with show_filters. Retry and a new
        // filter reuse those already fetched.
        if (fetchFilters && showFilters) {
            lifecycleScope.launch { viewModel.fetchComponentFilters(componentId) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun sourceState(factory: PagingSourceFactory<ComponentResponseList>, property: KProperty<*>): LiveData<Any?> {
        // The property is applied to each source as a one-argument function to get that source's
        // LiveData.
        val state = FunctionWrapper(property as Function1<*, *>)
        return factory.sourceLiveData.switchMap { source -> state.apply(source) as LiveData<Any?> }
    }

    @Suppress("UNCHECKED_CAST")
    private fun observe(liveData: LiveData<*>, observer: Observer<*>) {
        // Recorded so the next loadData can drop it.
        observed.add(liveData)
        (liveData as LiveData<Any?>).observe(this, observer as Observer<Any?>)
    }

    /** The grid again from its first page, after a failure or an empty result. */
    fun retry() {
        // Filters are not fetched again.
        loadData()
    }

    /**
     * Looks the view up on every call; nothing is cached.
     */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    /**
     * The full-screen message over the grid: the load's error when the last page asked for failed,
     * else "no results" (a filter that matches nothing). Either offers to try again.
     */
    fun showErrorView(show: Boolean) {
        val errorView = findCachedViewById(R.id.full_screen_error_view) as FullScreenErrorView
        if (!show) {
            errorView.visibility = View.GONE
            return
        }
        findCachedViewById(R.id.progressBar)!!.visibility = View.GONE
        // Counts as failed only when the current source's loadState holds Error. Any other state,
        // or no source, shows "no results".
        val failed = viewModel.responseCall?.sourceLiveData?.value?.loadState?.value == LoadState.Error
        if (failed) {
            val error = StvError(EventCode.CONTENT_BY_COMPONENT_ID.value, "999").resolveEumData()
            errorView.showError(error.getTitleHtml(), error.messageHtml, getString(R.string.error_try_again), null, ErrorActionHandler(this))
        } else {
            errorView.showError(getString(R.string.view_more_no_results), getString(R.string.view_more_no_results_message),
                getString(R.string.error_try_again), null, ErrorActionHandler(this))
        }
    }

    /** The component's filters, with the choice in force: the phone's filter screen or the drawer. */
    private fun openFilters() {
        // The filter in force comes first, else the component's fetched filters. With neither, the
        // tap does nothing.
        val filters = viewModel.pageState.value ?: viewModel.filterData.value ?: return
        val drawerLayout = viewMoreBinding.drawerLayout
        if (drawerLayout == null) {
            startActivityForResult(Intent(this, FilterActivity::class.java).putExtra("filter_incoming_data", filters), REQUEST_FILTER)
        } else {
            FilterDrawerManager.getInstance(this).apply {
                filterData = filters
                showFilterFragment()
            }
            drawerLayout.openDrawer(viewMoreBinding.navigationView!!)
        }
    }

    /** The phone's filter screen answers with the filters chosen. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled filter screen, or another request, leaves the grid as it is.
        if (requestCode != REQUEST_FILTER || resultCode != RESULT_OK) return
        val filters = data?.getParcelableExtra<FilterUIModel>("filter_outgoing_data") ?: return
        viewModel.pageState.value = filters
        loadData()
    }

    override fun onItemClick(position: Int, view: View) {
        // getOrNull covers a list not yet loaded and a position past the loaded items.
        val content = adapter.currentList?.getOrNull(position) ?: return
        QuateBexNavigator.onContentClicked(view, content, this, null)
    }

    companion object {
        const val REQUEST_FILTER = 7

        /** The delegated properties in the order the observers index them: the view model, the filters'. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(ViewMoreActivity::viewModel, ViewMoreActivity::filterViewModel)

        @JvmStatic
        fun accessViewModel(activity: ViewMoreActivity): ViewMoreViewModel = activity.viewModel

        @JvmStatic
        fun getViewMoreBinding(activity: ViewMoreActivity): DrawerScreenBinding = activity.viewMoreBinding

        @JvmStatic
        fun showLoading(activity: ViewMoreActivity, loading: Boolean) {
            activity.findCachedViewById(R.id.progressBar)!!.visibility = if (loading) View.VISIBLE else View.GONE
        }

        /** loadData for the observers; bit 1 of mask leaves fetchFilters at its default. */
        @JvmStatic
        fun loadData(activity: ViewMoreActivity, fetchFilters: Boolean, mask: Int) {
            // Mask 1 gives loadData(false), the default. Mask 0 passes fetchFilters through.
            activity.loadData(if (mask and 1 != 0) false else fetchFilters)
        }
    }
}
