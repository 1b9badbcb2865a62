/*
 * Holds the logout event and its argument map as tags; send, report and logKeys all send it with
 * isExplicit, errorCode and errorMessage.
 */
package app.analytics

class ErrorTags {

    companion object {
        val event = BiEvent("LOG_LOGOUT", "Logout")
        @JvmField val tags: MutableMap<String, Any> = event.evtArgsMap
        /**
         * INSTANCE is the companion itself, for Java callers.
         */
        @JvmField val INSTANCE = this

        /** Sends LOG_LOGOUT with the keys that logKeys names. */
        fun send() = logKeys()

        fun report() = logKeys()

        fun logKeys() {
            event.sendWithKeys(
                "isExplicit",
                "errorCode",
                "errorMessage"
            )
        }
    }

}
