/*
 * Shows paged search results in a grid under All, Movies and Shows tabs, connecting the
 * activity-scoped SearchViewModel to a paging adapter, two progress bars, a result-count label and
 * a no-result panel. When active, onCreateView inflates the binding, attaches the adapter and
 * calls resetSearch(true), which clears the view model's state and runs loadResults. loadResults
 * first removes the observers it registered on its previous run, then observes the paged list, the
 * data source's request state and total count, and QuateBexState.result. Tab selections go through
 * onCategoryChanged, which sets the category and resets the search. onPause sets isActive to
 * false, so a later onCreateView keeps the existing binding and only calls loadResults(false).
 */
package app.search.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.arch.core.util.Function
import androidx.core.view.ViewCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager

import com.pelvatix.streamtv.mobile.R
import app.ui.viewmore.ContentAdapter as PagingGridAdapter
import com.pelvatix.streamtv.sdk.page.model.Content

import app.ui.databinding.SearchResultFragmentBinding as FragmentResultSearchBinding
import app.ui.base.BaseFragment
import app.ui.spacing.ItemClickListener
import app.ui.spacing.ResultClickListener
import app.analytics.RailAnalytics
import app.analytics.SearchAnalytics
import app.quatebex.QuateBexState
import app.util.AccessibilityNoClickDelegate
import app.util.QuateBexNavigator
import app.error2.Logger
import app.error.EventCode as ErrorCategory
import app.error.StvError as EventCode
import app.system.ProfileRegistry
import app.paging.LoadState
import app.extensions.hide
import app.extensions.show
import app.customtab.OnTabSelectListener

/**
 * The fragment acts as its own result and item click listener and passes itself to the adapter as
 * the click callback.
 */
class SearchResultFragment : BaseFragment(), ResultClickListener, ItemClickListener {
    private lateinit var viewDataBinding: FragmentResultSearchBinding
    /**
     * Obtained from the activity, so the query, category and filters outlive this fragment's views
     * and are shared with the activity.
     */
    private val searchViewModel by lazy {
        getActivityViewModel(SearchViewModel::class.java)
    }
    /**
     * Created on first access because it needs requireContext(), so it must not be touched before
     * the fragment is attached.
     */
    private val searchResultAdapter by lazy {
        PagingGridAdapter<Content>(
            requireContext(), this@SearchResultFragment
        )

    }
    /**
     * Holds the latest count from the data source's totalResults stream; onItemClick reports it in
     * search analytics.
     */
    private var totalResults = 0
    private val allTab = "All"
    private val moviesTab = "Movies"
    private val showsTab = "Shows"
    /**
     * Stays true until the first onPause and chooses between the full setup path and the
     * reload-only path in onCreateView and onActivityCreated.
     */
    private var isActive = true
    /**
     * Holds the LiveData observed by the last loadResults call so that the next call can detach
     * them before observing again.
     */
    private val observedResults = ArrayList<LiveData<*>>()


    /**
     * Ignores clicks that have no view or no list, and positions outside the list. For example,
     * position 5 in a list of size 5 is rejected. Null placeholder items are also skipped.
     */
    override fun onItemClick(position: Int, listItem: View?) {
        val currentList = searchResultAdapter.currentList
        if (listItem != null && currentList != null
            && position > -1 && position < currentList.size
        ) {
            val content = currentList[position]
            content?.let {
                searchViewModel.onContentClicked(content)
                // Positions are reported 1-based, so the first grid cell (position 0) is sent as
                // 1.
                RailAnalytics.get().put("railName", searchViewModel.category.category)
                RailAnalytics.get().put("assetPosition", position + 1)
                RailAnalytics.get().track()
                // Search analytics are sent only when there is a query, and semicolons are removed
                // from both the query text and the chosen title.
                if (searchViewModel.query.isNotEmpty()) {
                    SearchAnalytics.get().put("searchText", searchViewModel.query.replace(";", ""))
                    SearchAnalytics.get().put("chosenText", content.title?.replace(";", ""))

                    SearchAnalytics.get().put("searchType", "Title")
                    SearchAnalytics.get().put("position", position + 1)
                    SearchAnalytics.get().put("contentType", content.objectType)
                    SearchAnalytics.get().put("contentId", content.id)
                    SearchAnalytics.get().put("action","Info Launch")
                    SearchAnalytics.get().put("totalResults", totalResults)
                    SearchAnalytics.get().put("contentIdType", content.metadata?.idType)
                    SearchAnalytics.get().track()
                }
                searchViewModel.logSearchTelemetry()
                // Navigation runs last, after rail analytics, search analytics and telemetry have
                // been recorded.
                QuateBexNavigator.onContentClicked(
                    listItem,
                    content,
                    this@SearchResultFragment.requireActivity() as? AppCompatActivity,
                    this@SearchResultFragment.preference
                )

            }
        }
    }

    /**
     * Nulling pagedSearchResults and passing true to loadResults makes getSearchResults build a
     * fresh paged list. Passing true also clears the filters, so the next non-zero count fetches
     * them again.
     */
    fun resetSearch(regenSearchFilter: Boolean = false) {
        if (regenSearchFilter) {
            searchViewModel.filtersLiveData.value = null
        }
        searchViewModel.pagedSearchResults = null
        loadResults(true)
    }

    /**
     * Sets up the tabs only on the active path. Their order (All, Movies, Shows) gives indices 0,
     * 1 and 2, which are passed to SearchCategory.category, and the category is reset to ALL to
     * match the first tab.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (isActive) {
            val rep: ArrayList<String>? = ArrayList(mutableListOf(allTab, moviesTab, showsTab))
            searchViewModel.category = SearchCategory.ALL
            viewDataBinding.let {
                it.layoutSearchTabAndResults.tabs.setTabData(rep)
                it.layoutSearchTabAndResults.tabs.setOnTabSelectListener(object : OnTabSelectListener {
                    override fun onTabSelected(position: Int) {
                        onCategoryChanged(position)
                    }

                    // Reselecting the current tab also reloads, so tapping it again restarts the
                    // search.
                    override fun onTabReselected(position: Int) {
                        onCategoryChanged(position)
                    }
                })

            }
        }
    }

    /**
     * Passes false so the applied filters are kept when only the category changes.
     */
    private fun onCategoryChanged(position: Int) {
        SearchAnalytics.get().put("isCategoryChange", true)
        // category changing
        searchViewModel.category = SearchCategory.category(position)
        resetSearch(false)
    }

    /**
     * Hides the no-result panel, shows the main spinner, then re-registers every observer against
     * the view lifecycle.
     */
    private fun loadResults(regenPagedResults: Boolean) {
        viewDataBinding.layoutNoResult.root.showHide(false)
        viewDataBinding.progressBar.showHide(true)
        // Without this, each reset would stack another set of observers and every update would be
        // handled several times.
        observedResults.forEach { it.removeObservers(viewLifecycleOwner) }
        observedResults.clear()
        searchViewModel.getSearchResults(regenPagedResults).also { observedResults.add(it) }.observe(
            this.viewLifecycleOwner,
            Observer<PagedList<Content>> { pagedList ->
                Logger.log(message = "Pagination: Received Paginated data")
                searchResultAdapter.submitList(pagedList)
            })
        (
            searchViewModel.searchDataSourceFactory.sourceLiveData.switchMap { source -> source.pageRequestState }
        ).also { observedResults.add(it) }.observe(this.viewLifecycleOwner, Observer<LoadState> { loadState ->
            Logger.log(message = "Pagination: Page Request State changed $loadState")
            // If the list already has items and a page is loading, the bottom spinner is shown and
            // the early return keeps it visible. Every other case falls through and hides it.
            val pagedList: PagedList<Content>? = searchViewModel.pagedSearchResults?.value
            if (!pagedList.isNullOrEmpty()) {
                if (loadState == LoadState.InProgress) {
                    viewDataBinding.pbPaginated.showHide(true)
                    return@Observer
                }
            } else {
                // An error while the list is empty or null replaces the results with the no-result
                // panel, showing a SEARCH_API error with code "999".
                if (loadState == LoadState.Error) {
                    viewDataBinding.let {
                        it.layoutNoResult.root.showHide(true)
                        it.layoutSearchTabAndResults.root.showHide(false)
                        it.layoutNoResult.tvSubTitle.showHide(true)
                        val eventCode = EventCode(ErrorCategory.SEARCH_API.value, "999")
                        eventCode.resolveEumData()
                        it.layoutNoResult.tvSubTitle.setSubtitleText(eventCode)
                        it.layoutNoResult.tvTitle.setTitleText(eventCode)
                        it.layoutNoResult.root.setOnClickListener(NullClickListener.instance)
                    }
                }
            }
            viewDataBinding.pbPaginated.showHide(false) // to remove pagination progress bar
        })

        (
            searchViewModel.searchDataSourceFactory.sourceLiveData.switchMap { source -> source.totalResults }
        ).also { observedResults.add(it) }.observe(viewLifecycleOwner, Observer<Int> { resultCount ->
            totalResults = resultCount
            // The count selects the plural form and is also inserted as its argument. For example,
            // 1 picks the singular text, and that text is then wrapped in a content description
            // for screen readers.
            val str = resources.getQuantityString(R.plurals.resultCount, resultCount, resultCount)
            val cd = resources.getString(R.string.result_displayed, str)
            viewDataBinding.progressBar.showHide(false)
            viewDataBinding.layoutSearchTabAndResults.tvResults.text = str
            viewDataBinding.layoutSearchTabAndResults.tvResults.contentDescription = cd
            // With 0 results in ALL, only the no-result panel shows. With 0 results in another
            // category, both show so the tabs stay usable. With any results, only the results
            // show.
            if (resultCount == 0) {
                if (searchViewModel.category == SearchCategory.ALL) {
                    updateResultViews(View.VISIBLE, View.GONE)
                } else {
                    updateResultViews(View.VISIBLE, View.VISIBLE)
                }
            } else {
                updateResultViews(View.GONE, View.VISIBLE)
            }
            // Filters are fetched only while none are loaded, which happens after
            // resetSearch(true). Otherwise a non-empty result just marks the search as active.
            if (resultCount != 0) { // result found
                if (searchViewModel.filtersLiveData.value == null) { // either first search or category
                    // changed, apply filter if available
                    searchViewModel.fetchSearchFilters2()
                } else {
                    // Result found, mark search as active
                    searchViewModel.searchActive.postValue(true)
                }
            } else {
                // no result found, apply searchActive false if no search filters applied
                if (searchViewModel.getFilterCount() == 0) {
                    searchViewModel.searchActive.postValue(false)
                }
            }
        })
        // Each true value from QuateBexState.result rebinds the visible items.
        QuateBexState.result.also { observedResults.add(it) }.observe(viewLifecycleOwner, Observer<Boolean> {
            refreshItems(it)
        })
    }

    /**
     * Only a true value acts, and an empty adapter is skipped so no range change is issued for
     * zero items.
     */
    private fun refreshItems(isLocked: Boolean) {
        if (isLocked) {
            if (searchResultAdapter.itemCount != 0)
                searchResultAdapter.notifyItemRangeChanged(0, searchResultAdapter.itemCount)
        }
    }

    /**
     * Builds the SEARCH_UI "102" message, formatted with the current query, for the no-result
     * panel, then applies both visibilities and adjusts the count label for accessibility.
     */
    private fun updateResultViews(noResultVisibility: Int, resultsVisibility: Int) {
        val error = EventCode(ErrorCategory.SEARCH_UI.value, "102")
        error.resolveEumData()
        viewDataBinding.run {
            layoutNoResult.root.visibility = noResultVisibility
            layoutNoResult.tvSubTitle.visibility = noResultVisibility
            layoutNoResult.tvSubTitle.text = error.messageHtml.toString().format(searchViewModel.query)
            layoutNoResult.tvTitle.setTitleText(error)
            layoutNoResult.root.setOnClickListener(IgnoreClickListener.instance)
            layoutSearchTabAndResults.root.visibility = resultsVisibility
            /*Accessibility Reset*/
            if (noResultVisibility == View.VISIBLE) {
                layoutSearchTabAndResults.tvResults.hide()
                // With accessibility on, the hidden count is made unfocusable so a screen reader
                // cannot land on it.
                if (ProfileRegistry.getDeviceProfile().isAccessibilityEnabled() == true) {
                    layoutSearchTabAndResults.tvResults.isFocusable = false
                    // Clear accessibility focus from the hidden result count
                    layoutSearchTabAndResults.tvResults.performAccessibilityAction(
                        AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null
                    )
                }
            } else {
                layoutSearchTabAndResults.tvResults.show()
                if (ProfileRegistry.getDeviceProfile().isAccessibilityEnabled() == true) {
                    layoutSearchTabAndResults.tvResults.isFocusable = true
                    // Announces the count view as selected so screen readers pick up the newly
                    // shown total.
                    layoutSearchTabAndResults.tvResults.sendAccessibilityEvent(
                        AccessibilityEvent.TYPE_VIEW_SELECTED
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        if (isActive) {
            // The binding is inflated only on the active path. On the inactive path the earlier
            // lateinit binding is reused.
            viewDataBinding = FragmentResultSearchBinding.inflate(
                inflater, container, false
            )
        }
        if (isActive) {
            viewDataBinding.rvResults.setHasFixedSize(true)
            context?.run {
                viewDataBinding.rvResults.layoutManager =
                    GridLayoutManager(this, resources.getInteger(R.integer.grid_count))
            }
            viewDataBinding.rvResults.adapter = searchResultAdapter
        } else {
            // The inactive path skips adapter and layout setup and only re-observes the current
            // results without regenerating them.
            loadResults(false)
        }
        if (isActive) {
            // The first load clears filters so the first non-zero count triggers
            // fetchSearchFilters2.
            resetSearch(true)
        }
        viewDataBinding.layoutNoResult.root.run {
            // Applied only when the device profile reports accessibility enabled, which is
            // compared to true because the call may return null.
            if (ProfileRegistry.getDeviceProfile().isAccessibilityEnabled() == true) {
                ViewCompat.setAccessibilityDelegate(this,
                    AccessibilityNoClickDelegate(false))
            }
        }
        return viewDataBinding.root
    }

    override fun getScreenName(): String? {
        return "SearchResultFragment"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The isInitialized guard avoids touching a binding that was never inflated. Reassigning the
     * adapter makes the grid rebind its items, and the tabs redraw for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (::viewDataBinding.isInitialized) {
            viewDataBinding.run {
                rvResults.adapter = searchResultAdapter
                layoutSearchTabAndResults.tabs.updateTabView()
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // After this, a recreated view takes the reload-only path and the tab setup in
        // onActivityCreated is skipped.
        isActive = false
    }


    companion object {
        /** resetSearch with its default, for the observers that call it. */
        @JvmStatic
        fun resetSearchDefault(fragment: SearchResultFragment, regenSearchFilter: Boolean, mask: Int) {
            // If bit 0 of mask is set, the default false is used. For example, mask 1 with true
            // calls resetSearch(false), and mask 0 passes regenSearchFilter through.
            fragment.resetSearch(if (mask and 1 != 0) false else regenSearchFilter)
        }

        /**
         * Lets static callers reach the private onCategoryChanged.
         */
        @JvmStatic
        fun onCategoryChanged(fragment: SearchResultFragment, position: Int) {
            fragment.onCategoryChanged(position)
        }
    }
}
