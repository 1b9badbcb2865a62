package app.analytics

class SearchAnalytics {

    companion object {
        val event = BiEvent("LOG_TEXT_SEARCH", "Search")
        @JvmField val params: MutableMap<String, Any?> = event.evtArgsMap
        // The same arguments under the name its other callers read them by.
        @JvmField val attributes = params

        fun getParams() = params

        fun get() = this

        fun put(key: String, value: Any?) {
            params[key] = value
        }

        fun putParams(key: String, value: Any?) = apply { put(key, value) }

        /** Sends the event with the keys that logKeys names. */
        fun track() = logKeys()

        fun send() = logKeys()

        /**
         * Names eleven keys covering the query, result count, chosen item, and success or error
         * outcome.
         */
        fun logKeys() {
            event.sendWithKeys(
                "searchText",
                "searchType",
                "contentType",
                "totalResults",
                "action",
                "chosenText",
                "contentId",
                "contentIdType",
                "position",
                "success",
                "errorDescription"
            )
        }
    }

}
