package app.analytics

class ErrorTags {

    companion object {
        val event = BiEvent("LOG_LOGOUT", "Logout")
        val params: Map<String, Any> = event.evtArgsMap

        /**
         * Sends LOG_LOGOUT naming isExplicit, errorCode and errorMessage as its keys.
         */
        fun logKeys() {
            event.sendWithKeys(
                "isExplicit",
                "errorCode",
                "errorMessage"
            )
        }
    }

}
