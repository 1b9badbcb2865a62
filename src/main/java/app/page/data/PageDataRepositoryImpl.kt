/*
 * Fetches page layouts, component rails and filter data from a remote page API. Most methods read
 * a URL template from the service configuration and build query parameters. Each call goes through
 * the request runner, which supplies a mutable headers map, and then through the network executor.
 * When a method's boolean flag is set, several component methods store a successful, non-null
 * response in the shared PageCache under the component ID. getPage also attaches mapped errors and
 * may cache the page by page ID.
 */
package app.page.data

import j.a.a.b.cache.PageCache
import app.error.ErrorMapper
import app.error.EventCode
import app.error2.Logger
import app.filter.FilterParamsMapper
import app.network.NetworkExecutor
import app.network.RequestRunner
import app.network.Result
import app.network.ResponseMapper
import page.api.remote.RemotePageApi
import app.system.ProfileRegistry
import com.pelvatix.streamtv.sdk.page.model.ComponentResponseList
import com.pelvatix.streamtv.sdk.page.model.FilterData
import com.pelvatix.streamtv.sdk.page.model.PageResponse
import com.valsatec.ennor.djinni.ServiceConfig
import filter.FilterUIModel

/**
 * Implements PageApi by handing transport to dataSource and request wrapping to dispatcher; it
 * keeps no state of its own, and all caching goes to PageCache.
 */
class PageDataRepositoryImpl(
    val dataSource: RemotePageApi,
    val dispatcher: RequestRunner
) : PageApi {

    override suspend fun getComponents(
        componentId: String,
        pageIndex: Int,
        pageSize: PageSize,
        filterSelected: FilterUIModel?
    ): Result<ComponentResponseList> {
        // Every "%x" in the configured template becomes "%s", so "a/%x/b" turns into "a/%s/b"; a
        // missing key gives an empty URL rather than null.
        val url = ServiceConfig.getInstance().getStringValueForKey(arrayListOf("content_by_component_url"))
            .orEmpty().replace("%x", "%s")
        return dispatcher.request { headers ->
            NetworkExecutor.execute(
                call = {
                    val params = buildPageParams(componentId, pageIndex, pageSize.value)
                    // Selected filters are sent along with the request headers
                    if (filterSelected != null) {
                        // The mapped filter entries are merged into the dispatcher's headers map,
                        // so any key they share with an existing header replaces that header's
                        // value.
                        headers.putAll(FilterParamsMapper.toQueryParams(filterSelected))
                    }
                    dataSource.fetchComponentGroup(url, params, headers)
                }
            )
        }
    }

    override suspend fun getComponentsPage(
        componentId: String,
        pageIndex: Int,
        pageSize: PageSize,
        retainResponse: Boolean
    ): Result<ComponentResponseList> {
        val baseUrl = ServiceConfig.getInstance().getStringValueForKey(arrayListOf("content_by_component_url"))
            .orEmpty().replace("%x", "%s")

        return dispatcher.request<ComponentResponseList> { headers ->
            NetworkExecutor.execute(
                call = {
                    dataSource.fetchComponentGroup(
                        baseUrl,
                        buildPageParams(componentId, pageIndex, pageSize.value),
                        headers
                    )
                }
            )
        }.apply {
            // The cache is written only for a success with non-null data when retainResponse is
            // true; failures and empty successes leave any earlier entry for componentId
            // unchanged.
            if (this is Result.Success<*> && data != null && retainResponse)
                PageCache.putComponentResponse(componentId, data!!)
        }
    }

    override suspend fun getFilteredComponents(
        url: String,
        componentId: String,
        pageIndex: Int,
        pageSize: PageSize,
        backgroundImageRequired: Boolean
    ): Result<ComponentResponseList> {
        return dispatcher.request<ComponentResponseList> { headers ->
            NetworkExecutor.execute(
                call = {
                    dataSource.fetchComponentGroup(
                        url,
                        buildPageParams(componentId, pageIndex, pageSize.value),
                        headers
                    )
                }
            )
        }.apply {
            // This follows the same caching rule as getComponentsPage, but backgroundImageRequired
            // gates it, and the caller's url is used as given rather than read from configuration.
            if (this is Result.Success<*> && data != null && backgroundImageRequired)
                PageCache.putComponentResponse(componentId, data!!)
        }
    }

    override suspend fun getFilters(componentId: String): Result<FilterData> {
        // The filters URL is resolved inside the call lambda, so configuration is read again each
        // time the executor invokes it.
        return dispatcher.request { headers ->
            NetworkExecutor.execute(
                call = {
                    val filterUrl = ServiceConfig.getInstance().getStringValueForKey(arrayListOf("filters_url"))
                        .orEmpty().replace("%x", "%s")
                    dataSource.fetchFilters(
                        filterUrl,
                        linkedMapOf("componentId" to componentId, "status" to ProfileRegistry.getAppProfile().status),
                        headers
                    )
                }
            )
        }
    }

    override suspend fun getPagedComponents(
        componentID: String,
        fromIndex: Int,
        pageSize: PageSize,
        isViewMore: Boolean,
        isRetainResponse: Boolean
    ): Result<ComponentResponseList> {
        val url = ServiceConfig.getInstance().getStringValueForKey(arrayListOf("purchase_rental_rail_url"))
            .orEmpty().replace("%x", "%s")
        return dispatcher.request<ComponentResponseList> { headers ->
            NetworkExecutor.execute(
                call = {
                    val params = linkedMapOf("pi" to fromIndex.toString(), "ps" to pageSize.value.toString())
                    if (isViewMore) params["viewmore"] = "true"
                    params["status"] = ProfileRegistry.getAppProfile().status
                    dataSource.fetchComponentList(url, params, headers)
                }
            )
        }.apply {
            if (this is Result.Success<*> && data != null && isRetainResponse)
                PageCache.putComponentResponse(componentID, data!!)
        }
    }

    override suspend fun getComponentsWithFlag(
        componentId: String,
        isLarge: Boolean
    ): Result<ComponentResponseList> {
        // componentId is never sent to this endpoint, since the request carries only status; it is
        // used solely as the cache key when isLarge is true.
        val url = ServiceConfig.getInstance().getStringValueForKey(arrayListOf("playnext_url"))
            .orEmpty().replace("%x", "%s")
        return dispatcher.request<ComponentResponseList> { headers ->
            NetworkExecutor.execute(
                call = {
                    dataSource.fetchComponents(
                        url,
                        linkedMapOf("status" to ProfileRegistry.getAppProfile().status),
                        headers
                    )
                }
            )
        }.apply {
            if (this is Result.Success<*> && data != null && isLarge)
                PageCache.putComponentResponse(componentId, data!!)
        }
    }

    override suspend fun getPage(pageId: String): Result<PageResponse> {
        val baseUrl = ServiceConfig.getInstance().getStringValueForKey(arrayListOf("component_by_page_url"))
            .orEmpty().replace("%x", "%s")
        @Suppress("UNCHECKED_CAST")
        val result = dispatcher.request { headers ->
            NetworkExecutor.execute(
                eventCode = EventCode.COMPONENT_BY_PAGE,
                call = {
                    dataSource.fetchPageResponse(
                        baseUrl,
                        linkedMapOf("pageID" to pageId, "status" to ProfileRegistry.getAppProfile().status),
                        headers
                    )
                },
                displayFacadeMapper = ResponseMapper.INSTANCE
            )
        } as Result<PageResponse>
        // facadeResult is null when ErrorMapper has no instance; otherwise it is the same result
        // object after attachStvError has run on it.
        val facadeResult = ErrorMapper.getInstance()?.let {
            it.attachStvError(result)
            result
        }
        // The success branch needs no auth scope on the mapped result and non-null data. Without
        // an ErrorMapper, the scope check passes on null, but the cache block is skipped because
        // facadeResult is null.
        if (facadeResult?.authScope == null && result.data != null) {
            // The page is only cached when an observer handled the result
            facadeResult?.data?.let {
                PageCache.pages.remove(pageId)
                PageCache.pages[pageId] = it
            }
            return result
        }
        // This runs whenever the success branch is not taken; eventId comes from result.authScope
        // and may be null.
        Logger.logApiFailure(
            t = null,
            message = "PageDataRepositoryImpl GetComponentsByPageId(pageId API failed ",
            eventId = result.authScope?.displayCode
        )
        // A result with an attached auth scope is returned as the mapped result; otherwise the raw
        // result comes back, which at this point has null data.
        return if (facadeResult?.authScope != null) facadeResult else result
    }

    companion object {
        /**
         * Insertion order is fixed by linkedMapOf, and viewmore is always "true". For example,
         * "c1", 2 and 20 give componentIds=c1, then status, appType, pi=2, ps=20 and
         * viewmore=true.
         */
        private fun buildPageParams(
            componentId: String,
            pageIndex: Int,
            pageSize: Int
        ): LinkedHashMap<String, String> = linkedMapOf<String, String>().apply {
            put("componentIds", componentId)
            put("status", ProfileRegistry.getAppProfile().status)
            put("appType", "streamtv")
            put("pi", pageIndex.toString())
            put("ps", pageSize.toString())
            put("viewmore", "true")
        }
    }
}
