package app.analytics

class SearchAnalytics {

    companion object {
        val event = BiEvent("LOG_TEXT_SEARCH", "Search")
        val params: Map<String, Any> = event.evtArgsMap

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
