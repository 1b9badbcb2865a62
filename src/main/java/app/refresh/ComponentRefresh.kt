/*
 * Refresh timing record for one page component.
 */
package app.refresh

data class ComponentRefresh(
    @JvmField val componentId: String,
    @JvmField val clientTag: String?,
    @JvmField val pageId: String,
    @JvmField var componentLoadTime: Long = System.currentTimeMillis(),
    @JvmField var componentRefreshInterval: Long
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    @JvmField var stale: Boolean = false

}
