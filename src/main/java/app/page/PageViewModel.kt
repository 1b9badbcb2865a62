/*
 * Holds the state behind one page of rails. It loads the page's component list, refreshes single
 * rails when they fall due, and reports every outcome through LiveData fields, which are written
 * on the main thread. loadPageComponents records pageId, then on an IO coroutine reads PageCache
 * and goes to the network only when the page is missing, forced or due. It then registers the
 * page's expiry with RefreshManager and hands the result to handleComponentsResult on Main. Rail
 * refreshes go through refreshComponent, which picks a play-next, purchase-rental or generic fetch
 * by the component type's prefix; purchase-rental and generic results end in
 * handlePlaceholderResponse or handleRailResponse, which post either one ComponentResponse or a
 * ComponentError for that rail.
 */
package app.page

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import j.a.a.b.cache.PageCache
import app.download2.DownloadRepository
import app.error.EventCode
import app.error.StvError
import app.error2.Logger.Companion.logAssert
import app.error2.Logger.Companion.logError
import app.error2.Logger.Companion.logErrorWithCode as logError
import app.network.Result
import app.page.data.PageApi
import app.page.data.PageSize
import tile.type.TileType
import app.playnext.PlayNextApi
import app.programinfo.model.PlayNextRequestParam
import app.refresh.ComponentRefresh
import app.refresh.PageRefresh
import app.refresh.RefreshManager
import app.util.DateFormatType
import app.util.NetworkUtils
import com.pelvatix.streamtv.sdk.page.model.Component
import com.pelvatix.streamtv.sdk.page.model.ComponentResponse
import com.pelvatix.streamtv.sdk.page.model.ComponentResponseList
import com.pelvatix.streamtv.sdk.page.model.PageResponse
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The context is used here only to check whether the device is online before each load or refresh.
 */
class PageViewModel(
    private val context: Context,
    internal val pageDataRepository: PageApi,
    internal val playNextRepository: PlayNextApi,
    downloadRepository: DownloadRepository
) : ViewModel() {

    /**
     * Set by loadPageComponents before its coroutine starts, and read by handleComponentsResult as
     * the cache key. Because it is lateinit, reading it before any load has run throws.
     */
    lateinit var pageId: String
    /**
     * Receives one ComponentItem per valid component of the loaded page. An empty list stands for
     * a failed or offline refresh or a page with no valid components.
     */
    val componentsLiveData = MutableLiveData<List<ComponentItem>>()
    /**
     * Pair of rail position and refreshing flag. It starts at (-1, false), and railIndex sets it
     * to (position, true) just before that rail's refresh is launched.
     */
    val refreshStateLiveData = MutableLiveData(Pair(-1, false))
    val isLoadingLiveData = MutableLiveData(false)
    /**
     * Pair of componentId and the one response chosen for that rail. A placeholder rail that
     * succeeds with nothing valid gets an empty response here instead of an error.
     */
    val placeholderComponentLiveData = MutableLiveData<Pair<String, ComponentResponse>>()
    val errorLiveData = MutableLiveData<ComponentError>()
    /**
     * Page-level failure: holds the failed result's authScope, or null when there was no result at
     * all, as when a refresh was needed while offline.
     */
    val pageErrorLiveData = MutableLiveData<StvError?>()

    /**
     * Walks the visible adapter positions and, for each rail whose refresh RefreshManager reports
     * as due, marks it refreshing and starts an active refresh. A null range does nothing.
     */
    suspend fun checkIfRefreshNeededForVisibleComponents(
        range: List<Int>?,
        pageComponents: List<Component>?,
        pageId: String?
    ) {
        logAssert(message = "RefreshManager checking if refresh required for individual components…")
        range?.apply {
            for (i in range.indices) {
                if (i > -1) {
                    val componentIndex = range[i]
                    // Negative positions are skipped. For example, positions [2, -1, 4] check only
                    // the components at indexes 2 and 4.
                    if (componentIndex > -1) {
                        // Any non-negative position requires non-null pageComponents and pageId,
                        // and the position must be within the list, or this line and the next
                        // check throw.
                        val component = pageComponents!![componentIndex]
                        val componentId = component.componentId
                        if (RefreshManager.isComponentRefreshDue(
                                componentId,
                                pageId!!
                            )
                        ) {
                            logAssert(message = "RefreshManager refresh required for component with id $componentId")
                            // The refreshing state is posted on Main before the refresh is
                            // launched, so observers see it first; refreshComponent returns as
                            // soon as its coroutine is launched.
                            railIndex(componentIndex)
                            refreshComponent(component, active = true, pageId = pageId)
                        }
                    }
                }
            }
        }
    }

    private suspend fun railIndex(railIndex: Int) {
        withContext(Dispatchers.Main) {
            refreshStateLiveData.value = Pair(railIndex, true)
        }
    }

    /**
     * Chooses the fetch path by type prefix: "PLN" goes to play-next, "PNR" to purchase-rental,
     * and anything else to the generic component fetch. Each path runs on an IO coroutine in
     * viewModelScope.
     */
    fun refreshComponent(
        component: Component,
        active: Boolean = false,
        pageId: String
    ) {
        // Checks if the current component is PLN type
        if (component.componentType.startsWith(prefix = "PLN")) {
            // Online status is read on the calling thread before the coroutine starts and passed
            // down with the request.
            val fetchFromNetwork = NetworkUtils.isOnline(context = context)
            viewModelScope.launch(Dispatchers.IO) {
                refreshPlayNext(
                    component = component, active = active,
                    fetchFromNetwork = fetchFromNetwork,
                    pageId = pageId
                )
            }
        } else  if (component.componentType.startsWith(prefix = "PNR")) {
            val fetchFromNetwork = NetworkUtils.isOnline(context = context)
            viewModelScope.launch(Dispatchers.IO) {
                refreshPurchaseRental(
                    component = component, active = active,
                    fetchFromNetwork = fetchFromNetwork,
                    pageId = pageId
                )
            }
        } else {
            val fetchFromNetwork = NetworkUtils.isOnline(context = context)
            // A paginated rail asks for one ComponentPageSize page; any other rail asks for
            // PageSize.All.
            val maxItems = if (component.isPaginated) {
                PageSize.ComponentPageSize
            } else {
                PageSize.All
            }
            viewModelScope.launch(Dispatchers.IO) {
                refreshFiltered(
                    component = component, active = active,
                    fetchFromNetwork = fetchFromNetwork,
                    maxItems = maxItems,
                    pageId = pageId
                )
            }
        }
    }

    private suspend fun refreshPlayNext(
        component: Component,
        active: Boolean,
        fetchFromNetwork: Boolean,
        pageId: String
    ) {
        fetchPlayNextContents(this, component, active, fetchFromNetwork, pageId)
    }

    /**
     * Requests one ComponentPageSize page with isRetainResponse set, whatever the online state,
     * then handles the result on Main as a placeholder rail.
     */
    private suspend fun refreshPurchaseRental(component: Component,
                                              active: Boolean,
                                              fetchFromNetwork: Boolean,
                                              pageId: String) {
        val response = pageDataRepository.getPagedComponents(component.componentId, pageSize = PageSize.ComponentPageSize, isRetainResponse = true)
        // The handler writes LiveData values directly, so it must run on the main thread.
        withContext(Dispatchers.Main) {
            logAssert(message = "RefreshManager got PNR resp - $response")
            handlePlaceholderResponse(component, response)
        }
    }

    /**
     * Fetches the rail with the page size chosen in refreshComponent and passes the result, null
     * included, to handleRailResponse on Main.
     */
    private suspend fun refreshFiltered(
        component: Component,
        active: Boolean,
        fetchFromNetwork: Boolean,
        maxItems: PageSize,
        pageId: String
    ) {
        val railResult = pageDataRepository.getComponentsPage(
            componentId = component.componentId,
            pageSize = maxItems,
            flag = true
        )
        withContext(Dispatchers.Main) {
            handleRailResponse(
                componentId = component.componentId,
                result = railResult
            )
        }
    }

    fun loadPageComponents(pageId: String, forceRefresh: Boolean = false) {
        // An empty pageId is ignored entirely: pageId stays as it was and the loading flag is not
        // touched.
        if (pageId.isNotEmpty()) {
            this.pageId = pageId
            val fetchFromNetwork = NetworkUtils.isOnline(context = context)
            viewModelScope.launch(Dispatchers.IO) {
                loadPageComponentsCoroutine(
                        pageId = pageId,
                        forceRefresh = forceRefresh,
                        fetchFromNetwork = fetchFromNetwork
                )
            }
        }
    }

    /**
     * Checks the rails at the given adapter positions of the page and refreshes those that are due.
     */
    fun refreshVisibleComponents(pageId: String, visiblePositions: List<Int>) {
        viewModelScope.launch(Dispatchers.IO) {
            // The cached component list is read at the moment this coroutine runs, so positions
            // refer to whatever PageCache holds for pageId then.
            checkIfRefreshNeededForVisibleComponents(visiblePositions, PageCache.components[pageId], pageId)
        }
    }

    fun addToPlayNext(param: PlayNextRequestParam) {
        // Both play-next edits run on IO and hand this view model to the helper that performs
        // them.
        viewModelScope.launch(Dispatchers.IO) {
            addToPlayNext(this@PageViewModel, param)
        }
    }

    fun removeFromPlayNext(param: PlayNextRequestParam) {
        viewModelScope.launch(Dispatchers.IO) {
            PlayNextRemover(this@PageViewModel, param).removeFromPlayNext()
        }
    }

    /**
     * Shows loading, decides between cached and fresh data, refreshes the page expiry on a
     * successful fetch, and delivers the outcome on Main.
     */
    private suspend fun loadPageComponentsCoroutine(
        pageId: String,
        forceRefresh: Boolean,
        fetchFromNetwork: Boolean
    ) {
        withContext(Dispatchers.Main) {
            // The loading flag is raised before any cache or network access and cleared in the
            // same Main block that delivers the result, so observers never see it false before the
            // data arrives.
            isLoadingLiveData.value = true
        }
        var componentResponse = PageCache.getPage(pageId)
        // For example, a cached page that is neither forced nor due is reused as is, and
        // RefreshManager is not updated.
        val refreshRequired =
            componentResponse == null || forceRefresh || RefreshManager.isPageRefreshDue(pageId)
        if (refreshRequired) {
            logAssert(message = "PageViewModel making network call for components by page id for pageId = $pageId")
            // offline: no page result is produced
            componentResponse = fetchFromNetwork.takeIf { it }?.let {
                pageDataRepository.getPage(pageId = pageId)
            }
            // The expiry is registered only after a successful fetch. A missing response or
            // cacheExpiry registers 0L.
            if (componentResponse is Result.Success<*>) {
                val pageResponse = componentResponse.data as PageResponse?
                logAssert(message = "PageViewModel setting up page refresh for pageId = $pageId with cache expiry time = ${pageResponse?.cacheExpiry ?: 0L}")
                RefreshManager.setupPageRefresh(
                    pageId, pageResponse?.cacheExpiry
                        ?: 0L
                )
            }
        }

        withContext(Dispatchers.Main) {
            isLoadingLiveData.value = false
            handleComponentsResult(pageId, componentResponse, refreshRequired)
        }
    }

    private fun handleComponentsResult(
        pageId: String,
        result: Result<PageResponse>?,
        refreshRequired: Boolean
    ) {
        // Only a Success result can fill the page; an error result and null both go to the failure
        // branch.
        if (result is Result.Success) {
            val successResult = result.data
            logAssert(message = "HomeMenuData: $successResult")
            // Each component is kept or dropped by ComponentFilter, which receives this view
            // model.
            val validComponents = successResult?.components?.filter(ComponentFilter(this))
            if (!validComponents.isNullOrEmpty()) {
                logAssert(message = "PageViewModel Caching valid page components and setting up page component data")
                // The cache key is the pageId field, not the parameter; both hold the same value
                // when this runs from loadPageComponents.
                PageCache.putComponents(pageId = this.pageId, components = validComponents)
                // The items are built on IO and posted back on Main, so componentsLiveData is set
                // after this method returns.
                viewModelScope.launch(Dispatchers.IO) {
                    val componentItems = validComponents.map { component ->
                        ComponentItem(pageId, component)
                    }
                    withContext(Dispatchers.Main) {
                        componentsLiveData.value = componentItems
                    }
                }
            } else {
                viewModelScope.launch(Dispatchers.Main) {
                    componentsLiveData.value = emptyList()
                }
            }
        } else {
            // A null result, as in the offline case, logs a null code and sets pageErrorLiveData
            // to null.
            val errorMessage =
                "PageViewModel Components by PageId API returned failure for pageId $pageId"
            logError(
                message = errorMessage,
                code = result?.authScope?.errorCode
            )
            componentsLiveData.value = emptyList()
            pageErrorLiveData.value = result?.authScope
        }
    }

    /**
     * Builds an StvError whose event code follows the component type, with the given code, and
     * posts it for this component. Matching here is exact and case-insensitive, unlike the prefix
     * matching in refreshComponent, so a type such as "PLN2" is reported under
     * CONTENT_BY_COMPONENT_ID.
     */
    fun reportComponentFailure(component: Component, code: String) {
        val componentId = component.componentId
        when {
            component.componentType.equals(other = "PLN", ignoreCase = true) -> {
                StvError(
                    eventCode = EventCode.GET_PLAY_NEXT.value,
                    errorCode = code
                ).run {
                    resolveEumData()
                    postError(ComponentError(componentId, this))
                    this
                }
            }
            component.componentType.equals(other = "PNR", ignoreCase = true) -> {
                StvError(
                    eventCode = EventCode.GET_PURCHASE_RENTALS.value,
                    errorCode = code
                ).run {
                    resolveEumData()
                    postError(ComponentError(componentId, this))
                    this
                }
            }
            else -> {
                StvError(
                    eventCode = EventCode.CONTENT_BY_COMPONENT_ID.value,
                    errorCode = code
                ).run {
                    resolveEumData()
                    postError(ComponentError(componentId, this))
                    this
                }
            }
        }
    }

    /**
     * Sets the LiveData value directly, so every caller must already be on the main thread, as the
     * handlers here are.
     */
    fun postError(error: ComponentError) {
        logAssert(message = "HomeRail Error: ${error.componentId}")
        errorLiveData.value = error
    }

    /**
     * Registers a refresh timer for one rail. forceRefresh goes straight to
     * RefreshManager.setupComponentRefresh. Otherwise the entry is merged into the page's existing
     * refresh record.
     */
    fun scheduleComponentRefresh(
        component: Component,
        maxAge: Long,
        pageId: String,
        forceRefresh: Boolean = true
    ) {
        ComponentRefresh(
            componentId = component.componentId,
            clientTag = component.clientTag, pageId = pageId,
            componentRefreshInterval = maxAge
        ).run componentRefresh@{
            if (forceRefresh) {
                RefreshManager.setupComponentRefresh(this)
            } else {
                // When the page already tracks this component, the new entry copies the old
                // componentLoadTime before replacing it, so a changed interval keeps counting from
                // the original load.
                RefreshManager.pageRefreshMap[pageId]?.let { pageRefresh ->
                    pageRefresh.components[componentId]?.let { existingComponentRefresh ->
                        componentLoadTime = existingComponentRefresh.componentLoadTime
                        pageRefresh.components[componentId] = this
                    } ?: run {
                        logAssert(message = "RefreshManager Setting up component refresh as it is not available for $componentId, refresh interval - $componentRefreshInterval")
                        pageRefresh.components[componentId] = this
                    }
                } ?: run {
                    // With no record for the page yet, one is created with a zero page interval
                    // and stored before the component refresh is set up.
                    PageRefresh(
                        pageId = pageId,
                        pageRefreshInterval = 0L
                    ).apply {
                        RefreshManager.pageRefreshMap[pageId] = this
                        RefreshManager.setupComponentRefresh(this@componentRefresh)
                    }
                }
            }
        }
    }

    /**
     * Posts the first valid response for a generic rail. A success with nothing valid reports the
     * result's code, an error result reports its code, and null reports "999". Any other result
     * posts nothing.
     */
    internal fun handleRailResponse(
        componentId: String,
        result: Result<ComponentResponseList>?
    ) {
        logAssert(message = "HomeRail: ${result?.data}")
        if (result is Result.Success) {
            // Entries are filtered by ValidResponseFilter, and only the first one kept reaches the
            // UI.
            val filteredComponents =
                result.data?.responses?.filter(ValidResponseFilter(this))
            if (!filteredComponents.isNullOrEmpty()) {
                placeholderComponentLiveData.value =
                    Pair(componentId, filteredComponents.first())
            } else {
                val displayableError = StvError(
                    eventCode = EventCode.CONTENT_BY_COMPONENT_ID.value,
                    errorCode = "${result.code}"
                )
                displayableError.resolveEumData()
                postError(
                    error = Pair(
                        componentId,
                        displayableError
                    ).let { pair ->
                        ComponentError(
                            pair.first,
                            pair.second
                        )
                    }
                )
            }
        } else if (result is Result.ErrorResult) {
            val displayableError = StvError(
                eventCode = EventCode.CONTENT_BY_COMPONENT_ID.value,
                errorCode = "${result.code}"
            )
            displayableError.resolveEumData()
            postError(
                error = ComponentError(
                    componentId,
                    displayableError
                )
            )
        } else if (result == null) {
            // A null result, for example a fetch that produced nothing, is reported with the code
            // "999".
            logAssert(message = "Couldn't fetch component data.")
            val displayableError = StvError(
                    eventCode = EventCode.CONTENT_BY_COMPONENT_ID.value,
                    errorCode = "999"
            )
            displayableError.resolveEumData()
            postError(
                error = ComponentError(
                    componentId,
                    displayableError
                )
            )
        }
    }

    /**
     * Differs from handleRailResponse in three ways: it filters with ValidResponseCheck, an empty
     * success posts an empty response instead of an error, and failures go through
     * reportComponentFailure so the event code follows the component type.
     */
    internal fun handlePlaceholderResponse(
        component: Component,
        result: Result<ComponentResponseList>?
    ) {
        logAssert(message = "HomeRail: ${result?.data}")
        val componentId = component.componentId
        if (result is Result.Success) {
            val filteredComponents =
                result.data?.responses?.filter(ValidResponseCheck(this))
            if (!filteredComponents.isNullOrEmpty()) {
                logAssert(message = "PageViewModel Received success for placeholder rail:: componentId = $componentId with result:: ${result.data}")
                placeholderComponentLiveData.value =
                    Pair(componentId, filteredComponents.first())
            } else {
                // empty response received
                logError(
                    message = "PageViewModel Received success for placeholder rail:: componentId = $componentId with empty response",
                    code = "${result.code}"
                )
                // The empty response carries the componentId and an empty contents list, so
                // hasContent returns false for it.
                placeholderComponentLiveData.value =
                    Pair(
                        componentId, ComponentResponse(
                            0,
                            componentId,
                            0L, listOf()
                        )
                    )
            }
        } else if (result is Result.ErrorResult) {
            logError(
                message = "PageViewModel Received failure for placeholder rail:: componentId = $componentId",
                code = "${result.code}"
            )
            reportComponentFailure(component = component, code = "${result.code}")
        } else if (result == null) {
            logError(
                message = "PageViewModel Received failure for placeholder rail:: componentId = $componentId with null response",
                code = "null"
            )
            // Null results are reported with the code "999", matching handleRailResponse.
            reportComponentFailure(component = component, code = "999")
        }
    }

    /**
     * True only when the response names a component and has at least one content entry.
     */
    fun hasContent(componentResponse: ComponentResponse): Boolean {
        return componentResponse.componentId.isNotEmpty() &&
            !componentResponse.contents.isNullOrEmpty()
    }

    /**
     * Tells whether a component falls inside its air window right now. Placeholder and Hero tiles
     * skip the check. Any other tile needs both dates present, in a recognised form, parseable and
     * positive, with the start at or before now and the end at or after now.
     */
    fun isComponentAvailable(component: Component): Boolean {
        // placeholders and hero components are always kept
        return if (component.tileType == TileType.Placeholder || component.tileType == TileType.Hero) {
            true
        } else {
            var startAirDate = component.startDate
            if (startAirDate.isNullOrEmpty()) {
                startAirDate = null
            } else {
                // A date already ending in a time with a three-digit fraction is kept as is. A
                // time ending in seconds only gets ".000" appended. Any other form becomes null,
                // which makes the component unavailable.
                if (startAirDate
                        .run {
                            Regex(
                                pattern = "(\\d{4}-\\d{2}-\\d{2})[A-Z]+(\\d{2}:\\d{2}:\\d{2}).(\\d{3})$"
                            ).find(this)
                        } == null
                ) {
                    startAirDate = startAirDate.run {
                        // date without milliseconds gets ".000" appended
                        if (Regex(
                                pattern = "(\\d{4}-\\d{2}-\\d{2})[A-Z]+(\\d{2}:\\d{2}:\\d{2})$"
                            ).find(this) != null
                        ) {
                            this + ".000"
                        } else {
                            null
                        }
                    }
                }
            }
            var endAirDate = component.endDate
            if (endAirDate.isNullOrEmpty()) {
                endAirDate = null
            } else {
                if (endAirDate.run {
                        Regex(
                            pattern = "(\\d{4}-\\d{2}-\\d{2})[A-Z]+(\\d{2}:\\d{2}:\\d{2}).(\\d{3})$"
                        ).find(this)
                    } == null) {
                    endAirDate = endAirDate.run {
                        if (Regex(
                                pattern = "(\\d{4}-\\d{2}-\\d{2})[A-Z]+(\\d{2}:\\d{2}:\\d{2})$"
                            ).find(this) != null
                        ) {
                            this + ".000"
                        } else {
                            null
                        }
                    }
                }
            }
            // For example, a start one hour ago and an end tomorrow give true, while a missing end
            // date or one that parseIso turns into 0 gives false.
            if (!startAirDate.isNullOrEmpty() && !endAirDate.isNullOrEmpty()) {
                val now = System.currentTimeMillis()
                val startDate = parseIso(iso = startAirDate)
                val endDate = parseIso(iso = endAirDate)
                startDate > 0L && endDate > 0L && startDate <= now && endDate >= now
            } else {
                false
            }
        }
    }

    /**
     * parser to handle standard ISO format strings data types
     *
     * @param iso : standard ISO format string date
     *
     * @return milliseconds in long data type, 0 when the date can't be parsed
     */
    private fun parseIso(iso: String): Long {
        // Returns 0 for empty or unparseable input, which callers treat as an invalid date.
        if (iso.isEmpty()) return 0L
        val formatter = DateTimeFormatter.ofPattern(
            DateFormatType.ISOZ.value,
            Locale.ENGLISH
        )
        return try {
            // The parsed local date-time is read in the device's default time zone before
            // conversion to epoch milliseconds.
            LocalDateTime.parse(iso, formatter)
                .atZone(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli()
        } catch (e: ArithmeticException) {
            logAssert(message = "${e.message}")
            0L
        } catch (e: DateTimeParseException) {
            logAssert(message = "${e.message}")
            0L
        }
    }

    companion object
}
