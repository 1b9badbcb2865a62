package app.download.utils

/**
 * Told by DownloadUtils.checkWifiOnlyDownloadPrefs when the download may go on.
 */
interface DownloadUtilsCallback {
    /**
     * The only method: a refused download gets no call at all.
     */
    fun onProceed()
}
