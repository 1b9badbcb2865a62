/*
 * Holds one shared asset-details launch event and exposes its argument map as properties. Callers
 * fill properties, then call track or logKeys; both end in sendWithKeys with the fixed key list
 * below.
 */
package app.analytics

/**
 * LOG_ASSET_DETAILS_LAUNCHED
 */
class AnalyticsTracker {

    companion object {
        val event = BiEvent("LOG_ASSET_DETAILS_LAUNCHED", "Widget")
        @JvmField val properties: MutableMap<String, Any> = event.evtArgsMap
        /**
         * INSTANCE is the companion object itself, which gives Java callers a static handle to it.
         */
        @JvmField val INSTANCE = this

        /** Sends LOG_ASSET_DETAILS_LAUNCHED with the keys that logKeys names. */
        fun track() = logKeys()

        fun logKeys() {
            // A key put into properties is named in this send only if it is also added to this
            // list.
            event.sendWithKeys(
                "fiosId",
                "actualServiceId",
                "seriesID",
                "channelName",
                "programName",
                "contentType",
                "contentLength",
                "screenName",
                "launchingFrom",
                "pid",
                "paid",
                "contentItemId",
                "assetType",
                "msvSeId",
                "seriesName",
                "genre",
                "ageRating",
                "freeToMe",
                "position",
                "assetPosition",
                "seasonName",
                "seasonNumber",
                "tmsId",
                "tmsSeriesId",
                "resolution",
            )
        }
    }

}
