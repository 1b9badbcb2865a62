package app.analytics

internal class AnalyticsTags {

    companion object {
        val event = BiEvent("LOG_WIDGET_LAUNCH", "Widget")
        val params: Map<String, Any> = event.evtArgsMap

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
