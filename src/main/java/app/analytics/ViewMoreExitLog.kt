/*
 * Holds the view-more exit event and a read-only view of its argument map.
 */
package app.analytics

class ViewMoreExitLog {
    companion object {
        val event = BiEvent("LOG_VIEW_MORE_EXIT", "ViewMore")
        val params: Map<String, Any?> = event.evtArgsMap
    }
}
