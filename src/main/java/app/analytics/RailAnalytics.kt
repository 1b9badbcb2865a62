package app.analytics

class RailAnalytics {

    companion object {
        val event = BiEvent("LOG_TILE_INFO", "")
        @JvmField val params: MutableMap<String, Any?> = event.evtArgsMap
        // The same arguments under the names its other callers read them by.
        @JvmField val attributes = params
        @JvmField val properties = params

        fun getParams() = params

        fun get() = this

        fun put(key: String, value: Any?) {
            params[key] = value
        }

        /** Sends the event with the keys that logKeys names. */
        fun track() = logKeys()

        fun send() = logKeys()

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
