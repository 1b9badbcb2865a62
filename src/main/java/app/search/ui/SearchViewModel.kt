package app.search.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import app.analytics.RailAnalytics
import app.analytics.SearchAnalytics
import app.error.StvError
import app.error2.Logger
import filter.FilterUIModel
import app.network.Result
import app.paging.PagingSourceFactory
import app.recent.RecentContentRepository
import app.util.buildConfigKey
import app.mapper.FilterMapper
import com.pelvatix.streamtv.sdk.page.model.ComponentResponse
import com.pelvatix.streamtv.sdk.page.model.Content
import com.pelvatix.streamtv.sdk.page.model.FilterData
import com.pelvatix.streamtv.sdk.page.model.RecentContent
import com.valsatec.ennor.djinni.ServiceConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import androidx.paging.LivePagedListBuilder
import app.page.data.PageSize
import app.paging.PagingRequestData
import kotlin.coroutines.Continuation

class SearchViewModel(internal val searchDataRepository: RecentContentRepository) : ViewModel(), CoroutineScope {

    /**
     * Calls to launch with no receiver use this context, so the debounce coroutines in
     * onSearchQuery run on the main thread, the same thread that writes currentQuery.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main


    private val defaultRecentLimit = 50
    internal var totalResults = 0
    private val searchDebounceMillis = 500L
    private val minQueryLength = 3
    var category: SearchCategory = SearchCategory.ALL

    val recentContentCards = MutableLiveData<ComponentResponse>()
    @JvmField val suggestedQuery = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val searchActive = MutableLiveData<Boolean>()

    /**
     * Set only by getSearchResults; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchDataSourceFactory : PagingSourceFactory<ComponentResponse>
    /**
     * Null until the first getSearchResults call, which caches the list it builds here.
     */
    var pagedSearchResults: LiveData<PagedList<Content>>? = null

    /**
     * fetchSearchFilters2 reads this inside its IO coroutine, so the fetch uses the query current
     * when the coroutine starts, not when the call was made.
     */
    private var currentQuery = ""
    @JvmField
    var filterValue = ""

    @JvmField val filtersLiveData = MutableLiveData<FilterUIModel>()

    // Remote config limit, falling back to the default when the key is not set
    private val maxRecentCardsLazy by lazy {
        // The lazy delegate reads the config once per ViewModel, so later config changes are not
        // seen by this instance.
        ServiceConfig.getInstance().getIntValueForKey(buildConfigKey("recent_search_limit"))
            ?: defaultRecentLimit
    }

    fun getMaxRecentCards(): Int {
        return maxRecentCardsLazy
    }

    /**
     * Trims the passed list, not the stored one, and does nothing unless it is longer than the
     * limit.
     */
    fun deleteIfLimitExceeded(recentItems: List<RecentContent>) {
        viewModelScope.launch(Dispatchers.IO) {
            if (recentItems.size > getMaxRecentCards()) {
                // Removal starts at index limit-1, so limit-1 rows remain. For example, with a
                // limit of 50 and 52 items, subList(49, 52) removes 3 entries and leaves 49.
                recentItems.subList(getMaxRecentCards() - 1, recentItems.size).forEach { content ->
                    searchDataRepository.removeRecentContent(content.id)
                }
            }
        }
    }

    fun clearRecentSearchList() {
        viewModelScope.launch(Dispatchers.IO) {
            searchDataRepository.clearRecentContent()
            // postValue(null) runs only after the clear returns, so observers see the empty state
            // once the rows are gone.
            recentContentCards.postValue(null)
        }
    }

    /**
     * The recent searches whose cards were asked for last. Each change of the table (the trim
     * deletes its rows one by one) starts a fetch of its own, and they run side by side: an answer
     * for an older list, come last, would show rows already gone.
     */
    @Volatile private var recentAskedFor: List<RecentContent>? = null

    fun fetchRecentContentCards(recentContents: List<RecentContent>) {
        // This is set on the caller's thread before the coroutine starts, so a later call replaces
        // it before its own fetch finishes.
        recentAskedFor = recentContents
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = searchDataRepository.getRecentContentComponents(recentContents)) {
                is Result.Success -> {
                    // A success with null data posts nothing, and the previously shown cards stay.
                    result.data ?: return@launch
                    // The check compares references, so a newer call counts as newer even when it
                    // passes a list with equal contents.
                    if (recentContents !== recentAskedFor) return@launch
                    recentContentCards.postValue(result.data)
                }
                is Result.ErrorResult -> {
                    val stvError = StvError(result.message, result.code.toString())
                    stvError.resolveEumData()

                    Logger.logApiFailure(message = "SearchViewModel ##### Error in fetchRecentContentCards():: ${stvError.displayCode}")
                    // A stale failure is dropped as well, so it cannot blank cards posted for a
                    // newer list.
                    if (recentContents !== recentAskedFor) return@launch
                    recentContentCards.postValue(null)
                }
            }
        }
    }

    fun onSearchQuery(searchQuery: String, debounce: Boolean = true) {
        // Only debounced calls skip a repeated query; a call with debounce false always
        // republishes the query.
        if (debounce && searchQuery == currentQuery) {
            return
        }
        currentQuery = searchQuery
        // Debounced queries shorter than three characters post nothing and only update
        // currentQuery. For example, "ab" is stored but not published, while "abc" is published
        // 500 ms later if no other query has arrived.
        if (debounce && searchQuery.length >= minQueryLength) {
            // Only publish the query if it is still current after the debounce delay
            launch {
                delay(searchDebounceMillis)
                if (currentQuery != searchQuery) {
                    return@launch
                }
                suggestedQuery.postValue(searchQuery)
            }
        } else {
            // An empty query is published at once, whether or not debounce is on.
            if (searchQuery.isEmpty()) {
                suggestedQuery.postValue("")
            } else if (!debounce) {
                suggestedQuery.postValue(searchQuery)
            }
        }
    }

    fun fetchSearchFilters2() {
        // setValue must run on the main thread, so this method must be called from it. Clearing
        // the filters first means getFilterCount returns 0 while the fetch runs.
        loading.value = true
        filtersLiveData.postValue(null)
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = searchDataRepository.getFilterData(currentQuery)) {
                is Result.Success -> {
                    val filterData: FilterData? = result.data
                    // A successful response with null data ends loading and keeps the cleared filters.
                    loading.postValue(false)
                    filterData ?: return@launch
                    filtersLiveData.postValue(FilterMapper.map(filterData))
                }
                is Result.ErrorResult -> {
                    val stvError = StvError(result.message, result.code.toString())
                    stvError.resolveEumData()

                    Logger.logApiFailure(message = "SearchViewModel ##### Error in fetchSearchFilters():: ${stvError.displayCode}")
                    loading.postValue(false)
                    filtersLiveData.postValue(null)
                }
            }
        }
    }

    fun getFilterCount(): Int {
        // Returns 0 when no filter model is loaded.
        return filtersLiveData.value?.countSelected() ?: 0
    }

    fun logSearchTelemetry() {
        // Parameters are recorded only when both the query and filterValue are non-empty.
        // totalResults is taken as it stands at call time.
        if (currentQuery.isNotEmpty() && filterValue.isNotEmpty()) {
            SearchAnalytics.putParams("searchText", currentQuery.replace(";", ""))
                .putParams("searchType", "Title").putParams("totalResults", totalResults)
        }
    }

    /** The query the results are asked for. */
    val query: String get() = currentQuery

    /**
     * The paged results of the current query, category and filters; with regenerate (or none yet)
     * a new paged list over a new [PagingSourceFactory], else the one already made.
     */
    fun getSearchResults(regenerate: Boolean): LiveData<PagedList<Content>> {
        val current = pagedSearchResults
        // The factory captures currentQuery and the filter model when it is made, so a changed
        // query or filter shows up only after a call with regenerate true.
        if (!regenerate && current != null) {
            return current
        }
        val fetcher = SearchResultsFetcher(this)
        val load: suspend (PagingRequestData, (Result<ComponentResponse>) -> Unit) -> Unit = { request, callback ->
            fetcher(request, callback)
        }
        // A Kotlin suspend function type is carried as a function with an extra Continuation
        // parameter, and the unchecked cast relies on that form.
        @Suppress("UNCHECKED_CAST")
        searchDataSourceFactory = PagingSourceFactory(currentQuery, filtersLiveData.value,
            load as Function3<PagingRequestData, Function1<Result<ComponentResponse>, Unit>, Continuation<Unit>, Any?>)
        // Placeholders are off, so the list holds only loaded items, in pages of PagingPageSize.
        val config = PagedList.Config.Builder()
            .setPageSize(PageSize.PagingPageSize.value)
            .setEnablePlaceholders(false)
            .build()
        return LivePagedListBuilder(searchDataSourceFactory, config).build().also { pagedSearchResults = it }
    }

    /** A result opened from the list goes to the front of the recent searches. */
    fun onContentClicked(content: Content) {
        RecentListInserter(this, content)()
    }

    companion object {
        @JvmStatic
        fun logSearchLaunch(searchViewModel: SearchViewModel) {
            // Nothing is sent unless a searchText parameter was recorded, as logSearchTelemetry
            // does. The rail analytics are sent before the search launch event.
            if (SearchAnalytics.getParams()["searchText"] != null) {
                if (!RailAnalytics.getParams().isEmpty()) {
                    RailAnalytics.send()
                }
                if (!SearchAnalytics.getParams().isEmpty()) {
                    // The action parameter is added just before the send, so it goes out with the
                    // search parameters already collected.
                    SearchAnalytics.putParams("action", "Search Launch").send()
                }
            }
        }
    }
}
