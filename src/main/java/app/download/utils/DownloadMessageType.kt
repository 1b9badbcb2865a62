package app.download.utils

/**
 * The download messages that DialogHelper shows, each with the code of its end-user message (EUM)
 * in the download UI context.
 */
enum class DownloadMessageType(val errorCode: String) {
    /**
     * Each code selects an EUM entry; changing one shows a different message.
     */
    WIFI_ONLY_LTE_MESSAGE("101"),
    NO_NETWORK_MESSAGE("102"),
    DOWNLOAD_NOT_AVAILABLE_CARD("103"),
    DOWNLOAD_NOT_AVAILABLE_PI("104"),
    DOWNLOAD_QUEUE_FULL("105")
}
