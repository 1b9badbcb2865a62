package app.analytics

/**
 * Holds LOG_BOOTUP in the Startup category: the start-up puts its keys in eventParams and sends
 * them through tracker.track(keys).
 */
class Analytics {

    companion object {
        /**
         * A single tracker, created with the companion and shared by all callers.
         */
        @JvmField val tracker = BiEvent("LOG_BOOTUP", "Startup")
        @JvmField val eventParams: MutableMap<String, Any> = tracker.evtArgsMap
    }

}
