package app.analytics

class RailAnalytics {

    companion object {
        val event = BiEvent("LOG_TILE_INFO", "")
        val params: Map<String, Any> = event.evtArgsMap

        /**
         * Sends LOG_TILE_INFO naming railName, position and assetPosition as keys.
         */
        fun logKeys() {
            event.sendWithKeys(
                "railName",
                "position",
                "assetPosition"
            )
        }
    }

}
