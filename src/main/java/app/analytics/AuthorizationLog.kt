package app.analytics

/**
 * LOG_AUTHORIZATION
 */
class AuthorizationLog {

    companion object {
        val event = BiEvent("LOG_AUTHORIZATION", "Authorization")
        val pageData: MutableMap<String, Any> = event.evtArgsMap

        /** Sends LOG_AUTHORIZATION with the keys that logKeys names. */
        fun sendEvent() = logKeys()

        /**
         * Sends LOG_AUTHORIZATION naming only the action and type keys.
         */
        fun logKeys() {
            event.sendWithKeys(
                "action",
                "type"
            )
        }
    }

}
