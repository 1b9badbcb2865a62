/*
 * Holds the watch-button event and a read-only view of its argument map.
 */
package app.analytics

internal class WatchButtonClickedLog {
    companion object {
        val event = BiEvent("LOG_WATCH_BUTTON_CLICKED", "chromecast")
        val params: Map<String, Any?> = event.evtArgsMap
    }
}
