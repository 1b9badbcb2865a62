/*
 * Loads the Play Next rail's contents from the cached component response, and goes to the network
 * only when nothing is cached or a refresh is forced. Whenever it fetches, it also schedules the
 * rail's next refresh using the default interval from the service configuration, converted from
 * seconds to milliseconds. The result is then delivered on the main thread through
 * playNextRefreshCallback.
 */
package app.page

import com.pelvatix.streamtv.sdk.page.model.Component
import com.valsatec.ennor.djinni.ServiceConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import j.a.a.b.cache.PageCache
import app.error2.Logger
import collections.DurationUnit
import collections.toMillis as convertToMillis

internal suspend fun fetchPlayNextContents(
    viewModel: PageViewModel,
    listItem: Component,
    forceRefresh: Boolean,
    continueWithNetwork: Boolean,
    refreshPageId: String
) {
    var result = PageCache.getComponentResponse(listItem.componentId)
    if (result == null || forceRefresh) {
        Logger.logAssert(message = "PageViewModel making network call for Play next rail. (forceRefresh = $forceRefresh and componentId = ${listItem.componentId})")

        // When continueWithNetwork is false, a forced refresh drops any cached response and null
        // goes to the callback.
        result = if (continueWithNetwork) {
            viewModel.pageDataRepository.getComponentsWithFlag(
                    listItem.componentId,
                    true
                )
        } else null

        // Refresh interval for the Play Next rail comes from the service configuration
        val refreshIntervalData =
            ServiceConfig.getInstance().getLongValueForKey(arrayListOf("default_component_refresh_interval_sec"))
                ?: 0L

        //Convert refresh interval to milli seconds
        val refreshInterval =
            convertToMillis(refreshIntervalData, DurationUnit.SECONDS)
        // The refresh is scheduled even when the network call was skipped, and a missing config
        // key gives an interval of 0.
        viewModel.scheduleComponentRefresh(
            listItem,
            refreshInterval,
            refreshPageId
        )

        Logger.logAssert(message = "RefreshManager Setting up refresh for Play Next Rail with refreshInterval in milliseconds = $refreshInterval")
    }

    withContext(Dispatchers.Main) {
        playNextRefreshCallback(viewModel, listItem, result)
    }
}
