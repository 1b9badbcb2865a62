package app.refresh

/**
 * Load time defaults to construction time, in epoch milliseconds.
 */
data class ComponentRefresh(
    val componentId: String,
    val clientTag: String?,
    val pageId: String,
    var componentLoadTime: Long = System.currentTimeMillis(),
    var componentRefreshInterval: Long
) {
    var stale: Boolean = false

}
