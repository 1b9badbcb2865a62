/*
 * Holds the cast-disconnected event and a read-only view of its argument map.
 */
package app.analytics

internal class CastDisconnectedLog {
    companion object {
        val event = BiEvent("LOG_CAST_DISCONNECTED", "chromecast")
        val params: Map<String, Any?> = event.evtArgsMap
    }
}
