/*
 * Refresh timing record for one page, plus a concurrent map of its component records.
 */
package app.refresh

import java.util.concurrent.ConcurrentHashMap

data class PageRefresh(@JvmField val pageId: String,
                       @JvmField val pageLoadTime: Long = System.currentTimeMillis(),
                       @JvmField val pageRefreshInterval: Long) {

    val initialCapacity = 25
    /**
     * The body initializer runs again on copy(), so a copy starts with an empty map.
     */
    @JvmField val components = ConcurrentHashMap<String, ComponentRefresh>(initialCapacity)

}
