package app.analytics

/**
 * Holds the LOG_CAST_ERROR event in the chromecast category; params read once.
 */
internal class SessionParams {
    companion object {
        val event = BiEvent("LOG_CAST_ERROR", "chromecast")
        val params: Map<String, Any?> = event.evtArgsMap
    }
}
