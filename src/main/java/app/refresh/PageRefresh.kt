package app.refresh

import java.util.concurrent.ConcurrentHashMap

data class PageRefresh(val pageId: String,
                       val pageLoadTime: Long = System.currentTimeMillis(),
                       val pageRefreshInterval: Long) {

    /**
     * Initial sizing only; the map still grows past 25 components.
     */
    val initialCapacity = 25
    /**
     * Concurrent map, so components can be added or removed from several threads at once.
     */
    val components = ConcurrentHashMap<String, ComponentRefresh>(initialCapacity)

}
