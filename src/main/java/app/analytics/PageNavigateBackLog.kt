package app.analytics

/**
 * Holds LOG_PAGE_NAVIGATE_BACK; its params map allows null values, unlike some siblings.
 */
class PageNavigateBackLog {
    companion object {
        val event = BiEvent("LOG_PAGE_NAVIGATE_BACK", "Info")
        val params: MutableMap<String, Any?> = event.evtArgsMap
        // The same arguments under the name its other callers read them by.
        val attributes = params

        /** Sends LOG_PAGE_NAVIGATE_BACK; its arguments are cleared after it. */
        fun send() = event.send()
    }
}
