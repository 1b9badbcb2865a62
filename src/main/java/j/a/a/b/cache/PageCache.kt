/*
 * Keeps process-wide maps of pages, per-page component lists and component responses keyed by id,
 * in a companion object whose public fields can be read or replaced directly. Lookups wrap a hit
 * in Result.Success and return null on a miss.
 */
package j.a.a.b.cache

import app.network.Result
import com.pelvatix.streamtv.sdk.page.model.Component
import com.pelvatix.streamtv.sdk.page.model.ComponentResponseList
import com.pelvatix.streamtv.sdk.page.model.PageResponse

class PageCache {
    companion object Accessor {
        @JvmField
        var pages = HashMap<String, PageResponse>()

        @JvmField
        var components = HashMap<String, List<Component>>()

        @JvmField
        var componentResponses = HashMap<String, ComponentResponseList>()

        fun getPage(pageId: String): Result<PageResponse>? {
            if (pages.containsKey(pageId)) {
                return Result.Success(pages[pageId])
            }
            return null
        }

        fun getComponentResponse(componentId: String): Result<ComponentResponseList>? {
            // A miss gives null, not an error Result, so callers must check for null before
            // reading data.
            return if (componentResponses.containsKey(componentId)) Result.Success(
                componentResponses[componentId]
            ) else null

        }

        fun putComponentResponse(componentId: String, componentResponseList: ComponentResponseList) {
            componentResponses.remove(componentId)
            componentResponses.put(componentId, componentResponseList)
        }

        /**
         * Drops the component's cached response, so its next lookup misses and it is fetched again.
         */
        fun removeComponentResponse(componentId: String) {
            componentResponses.remove(componentId)
        }

        /**
         * Stored under the page id; no getter for components is defined here, so it is read
         * through the field.
         */
        fun putComponents(pageId: String, components: List<Component>) {
            this.components.remove(pageId)
            this.components.put(pageId, components)
        }
    }
}
