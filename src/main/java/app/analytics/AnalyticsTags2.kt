package app.analytics

/**
 * Holds the LOG_LOGIN_FAILURE event; this class defines no logKeys function.
 */
class AnalyticsTags2 {

    companion object {
        val event = BiEvent("LOG_LOGIN_FAILURE", "Login Failed")
        @JvmField val tags: MutableMap<String, Any> = event.evtArgsMap
        // The event sends itself with the keys its callers give.
        @JvmField val reporter = event
        @JvmField val provider = event
    }

}
