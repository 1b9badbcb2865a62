/*
 * Holds the cast-error event's argument map, and Tracker.clearKeys removes the given keys from it
 * before the map is reused.
 */
package app.analytics

internal class SessionParams {
    companion object {
        val event = BiEvent("LOG_CAST_ERROR", "chromecast")
        @JvmField val params: MutableMap<String, Any?> = event.evtArgsMap
    }

    object Tracker {
        /** Removes the keys from the shared params. */
        @JvmStatic
        fun clearKeys(keys: Array<String>) {
            // An empty array removes nothing, and keys that are not present are skipped.
            keys.forEach { params.remove(it) }
        }
    }
}
