/*
 * Holds the cast-connected event and a read-only view of its argument map.
 */
package app.analytics

internal class CastConnectedLog {
    companion object {
        val event = BiEvent("LOG_CAST_CONNECTED", "chromecast")
        val params: Map<String, Any?> = event.evtArgsMap
    }
}
