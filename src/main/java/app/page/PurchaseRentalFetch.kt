/*
 * Supplies the purchase and rental rail's response to the view model's placeholder handler on the
 * main dispatcher. The cached component response is reused unless it is missing or forceRefresh is
 * set. In that case a paged fetch runs only when refreshEnabled is true, and a refresh is
 * scheduled with the configured default interval either way.
 */
package app.page

import j.a.a.b.cache.PageCache
import app.error2.Logger
import app.page.data.PageSize
import collections.DurationUnit
import collections.toMillis
import com.pelvatix.streamtv.sdk.page.model.Component
import com.valsatec.ennor.djinni.ServiceConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseRentalFetch(private val viewModel: PageViewModel,
                          private val component: Component,
                          private val forceRefresh: Boolean,
                          private val refreshEnabled: Boolean,
                          private val pageId: String) {

    suspend fun fetchPurchaseAndRentalContents() {
        var result = PageCache.getComponentResponse(component.componentId)
        if (result == null || forceRefresh) {
            Logger.logAssert("PageViewModel making network call for purchase and rental rail. (forceRefresh = $forceRefresh and componentId = ${component.componentId})")
            // Nothing is fetched unless enabled; the cached result is then dropped
            result = refreshEnabled.takeIf { it }?.let {
                // The request asks for the component page size, not view-more, and sets
                // isRetainResponse to true.
                viewModel.pageDataRepository.getPagedComponents(component.componentId, pageSize = PageSize.ComponentPageSize, isViewMore = false, isRetainResponse = true)
            }
            // A missing config value gives 0 seconds, which is then converted to milliseconds.
            val refreshIntervalSec = ServiceConfig.getInstance().getLongValueForKey(arrayListOf("default_component_refresh_interval_sec")) ?: 0L
            val refreshInterval = toMillis(refreshIntervalSec, DurationUnit.SECONDS)
            // Scheduled even when refreshEnabled is false and nothing was fetched.
            viewModel.scheduleComponentRefresh(component, refreshInterval, pageId)
            Logger.logAssert("RefreshManager Setting up refresh for Purchase and Rental Rail with refreshInterval in milliseconds = $refreshInterval")
        }
        withContext(Dispatchers.Main) {
            // result is null here when a fetch was needed but refreshEnabled was false.
            viewModel.handlePlaceholderResponse(component, result)
        }
    }
}
