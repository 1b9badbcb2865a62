/*
 * Builds a ComponentItem for each component of the view model's page, then hands the whole list to
 * RefreshInvalidComponentsCoroutine on the main dispatcher. Without forceRefresh, each item keeps
 * the isRefreshing flag of the current live-data item with the same componentId and takes the
 * first cached response. Its refresh is then scheduled from that response's interval. With
 * forceRefresh, the refresh is scheduled first and the cached response is removed afterwards.
 */
package app.page

import j.a.a.b.cache.PageCache
import app.error2.Logger
import com.pelvatix.streamtv.sdk.page.model.Component
import com.pelvatix.streamtv.sdk.page.model.ComponentResponseList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ComponentResponseHandler(private val viewModel: PageViewModel,
                               private val components: List<Component>,
                               private val forceRefresh: Boolean) {

    suspend fun handlePageComponentResponse() {
        val pageId = viewModel.pageId
        val componentsList = mutableListOf<ComponentItem>()
        for (component in components) {
            val componentItem = ComponentItem(pageId, component)

            if (!forceRefresh) {
                Logger.logAssert("PageViewModel components shouldn't be refreshed while setting the page data…")
                // Ids match ignoring case and only the first match is used; a null live-data value
                // carries nothing over.
                viewModel.componentsLiveData.value?.let { componentItems ->
                    componentItems.firstOrNull { item ->
                        item.component.componentId.equals(component.componentId, true)
                    }?.let { matchedItem ->
                        Logger.logAssert("PageViewModel Assigning isRefreshing flag…")
                        componentItem.isRefreshing = matchedItem.isRefreshing
                    }
                }

                PageCache.getComponentResponse(component.componentId)?.let {
                    // The cached data is cast to ComponentResponseList and only its first response
                    // is kept.
                    componentItem.response = (it.data as ComponentResponseList?)?.responses?.firstOrNull()
                }

                // A missing cache entry leaves no response, so the interval falls back to 0L.
                val refreshInterval = componentItem.response?.refreshInterval ?: 0L
                Logger.logAssert("RefreshManager setting up component refresh for ${componentItem.component.componentId}, ${componentItem.component.title}, interval - $refreshInterval")
                // Passes false as the last argument, unlike the forced branch, which uses the
                // default.
                viewModel.scheduleComponentRefresh(componentItem.component, refreshInterval, pageId, false)

            } else {
                Logger.logAssert("PageViewModel components should be refreshed while setting the page data…")
                val refreshInterval = componentItem.response?.refreshInterval ?: 0L
                viewModel.scheduleComponentRefresh(componentItem.component, refreshInterval, pageId)
                Logger.logAssert("RefreshManager Removing component entry from the cache to re-fetch it…")
                // Dropped after scheduling, so a later lookup for this componentId misses the
                // cache.
                PageCache.removeComponentResponse(component.componentId)
            }
            componentsList.add(componentItem)
        }
        // Only this final step switches to Dispatchers.Main, after every component has been
        // processed.
        withContext(Dispatchers.Main) {
            RefreshInvalidComponentsCoroutine(viewModel, componentsList).execute()
        }
    }
}
