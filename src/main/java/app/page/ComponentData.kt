/*
 * Holds one page component with its latest response or error and a refresh flag, tied to its
 * pageId.
 */
package app.page

import com.pelvatix.streamtv.sdk.page.model.Component
import com.pelvatix.streamtv.sdk.page.model.ComponentResponse

data class ComponentData(
    val pageId: String,
    val component: Component,
    var componentResponse: ComponentResponse? = null,
    var componentError: ComponentError? = null,
    var isRefreshing: Boolean = false
)
