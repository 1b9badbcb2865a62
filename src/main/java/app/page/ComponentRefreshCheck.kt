/*
 * Decides whether a page's component list must be reloaded as a whole or only its visible
 * components rechecked. It reads the page from PageCache, keeps the components the view model
 * reports as available, and compares their IDs with the list last stored in PageCache.components
 * for that page. A changed ID set replaces the stored list and triggers a full component load. An
 * unchanged set is passed to the view model's per-component refresh check.
 */
package app.page

import com.pelvatix.streamtv.sdk.page.model.Component
import com.pelvatix.streamtv.sdk.page.model.PageResponse
import j.a.a.b.cache.PageCache
import app.error2.Logger

internal suspend fun checkForComponentRefresh(viewModel: PageViewModel, pageId: String, components: List<Component>) {
    val currentComponents = (PageCache.getPage(pageId)?.data as PageResponse?)?.components
    val currentValidComponents = currentComponents?.filter { component ->
        viewModel.isComponentAvailable(component)
    }

    //Do comparision for current and old components.
    val oldValidComponents = PageCache.components[pageId]
    // Nothing happens when either list is null or empty, so this function never stores a first
    // list for a page.
    if (!currentValidComponents.isNullOrEmpty() && !oldValidComponents.isNullOrEmpty()) {
        Logger.logAssert(message = "RefreshManager Current valid components and old valid components are not empty, checking for the equality…")

        val currentComponentIdList = currentValidComponents.map { component ->
            component.componentId
        }

        val oldComponentIdList = oldValidComponents.map { component ->
            component.componentId
        }

        // Checking containment both ways ignores order and duplicates, so old [a, b] and current
        // [b, a, a] count as the same.
        if (!(oldComponentIdList.containsAll(currentComponentIdList) && currentComponentIdList.containsAll(oldComponentIdList))) {
            Logger.logAssert(message = "RefreshManager previous and new component list is not same…")

            //Save the component list to cache
            PageCache.putComponents(pageId, currentValidComponents)

            Logger.logAssert(message = "RefreshManager set updated page components…")
            viewModel.loadPageComponents(pageId, false)
        } else {
            Logger.logAssert(message = "RefreshManager previous and new component list is same…")
            //If the components are the same check when the components need to be refreshed individually
            Logger.logAssert(message = "RefreshManager ###########Individual refresh check")
            viewModel.checkVisibleComponentsRefresh(components, currentValidComponents, pageId)
        }
    }
}
