package app.analytics

/**
 * Holds the LOG_LOGIN_FAILURE event; this class defines no logKeys function.
 */
class AnalyticsTags2 {

    companion object {
        val event = BiEvent("LOG_LOGIN_FAILURE", "Login Failed")
        val params: Map<String, Any> = event.evtArgsMap
    }

}
