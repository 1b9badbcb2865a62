/*
 * Loads a regular rail's contents with the given page size from the cached component response,
 * unless nothing is cached or a refresh is forced. It then passes the result to the view model's
 * rail handler on the main thread.
 */
package app.page

import com.pelvatix.streamtv.sdk.page.model.Component
import com.pelvatix.streamtv.sdk.page.model.ComponentResponseList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import j.a.a.b.cache.PageCache
import app.error2.Logger
import app.page.data.PageSize
import app.network.Result

internal suspend fun fetchComponentContents(
    viewModel: PageViewModel,
    listItem: Component,
    forceRefresh: Boolean,
    continueWithNetwork: Boolean,
    currentRailConfig: PageSize,
    refreshPageId: String
) {
    var result: Result<ComponentResponseList>? = null
    result = PageCache.getComponentResponse(listItem.componentId)
    if (result == null || forceRefresh) {

        Logger.logAssert(message = "PageViewModel making network call for rail. (forceRefresh = $forceRefresh and componentId = ${listItem.componentId})")

        // When continueWithNetwork is false, the cached result is replaced by null, and null is
        // what gets handed on.
        result = if (continueWithNetwork) {
            viewModel.pageDataRepository.getComponentsPage(
                listItem.componentId,
                pageSize = currentRailConfig,
                flag = true
            )
        } else null

        // The interval comes from the first response in the fetched list and is passed on
        // unconverted. It defaults to 0 when the result, its data or its responses are null or
        // empty.
        val refreshIntervalData =
            (result?.data as ComponentResponseList?)?.responses?.firstOrNull()?.refreshInterval
                ?: 0L
        viewModel.scheduleComponentRefresh(
            listItem,
            refreshIntervalData,
            refreshPageId
        )

        Logger.logAssert(message = "RefreshManager Setting up refresh for Rail = ${listItem.componentId} with refreshInterval in milliseconds = $refreshIntervalData")
    }

    withContext(Dispatchers.Main) {
        viewModel.handleRailResponse(listItem.componentId, result)
    }
}
