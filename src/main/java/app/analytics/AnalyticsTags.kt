package app.analytics

internal class AnalyticsTags {

    companion object {
        val event = BiEvent("LOG_WIDGET_LAUNCH", "Widget")
        @JvmField val params: MutableMap<String, Any?> = event.evtArgsMap
        // The same arguments under the name its other callers read them by.
        @JvmField val attributes = params

        /** Sends the event with the keys that logKeys names. */
        fun track() = logKeys()

        fun send() = logKeys()

        /**
         * Sends LOG_WIDGET_LAUNCH naming only the appName and appType keys.
         */
        fun logKeys() {
            event.sendWithKeys(
                "appName",
                "appType"
            )
        }
    }

}
