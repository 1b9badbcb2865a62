package app.analytics

/**
 * Holds LOG_PAGE_NAVIGATE_BACK; its params map allows null values, unlike some siblings.
 */
class PageNavigateBackLog {
    companion object {
        val event = BiEvent("LOG_PAGE_NAVIGATE_BACK", "Info")
        val params: Map<String, Any?> = event.evtArgsMap
    }
}
