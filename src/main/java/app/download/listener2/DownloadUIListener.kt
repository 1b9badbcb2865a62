package app.download.listener2

import app.download.license.DownloadItem

/**
 * A screen's download button, told about the item it shows.
 */
interface DownloadUIListener {

    /** The item's download changed state. */
    fun onSuccess(item: DownloadItem?)

    /** Shows the item's present state (a card of the Downloads list, bound anew). */
    fun update(item: DownloadItem?)

    /** The item can't be resumed in its present state. */
    fun onDownloadNotResumable(item: DownloadItem?)
}
