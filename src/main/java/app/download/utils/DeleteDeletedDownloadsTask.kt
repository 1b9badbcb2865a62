/*
 * Hands each unhandled release slot's content id to DownloadUtils.handleReleaseSlot, one after
 * another.
 */
package app.download.utils

import app.download.database.DownloadDbManager
import app.download.license.DownloadItem as ReleaseSlot

class DeleteDeletedDownloadsTask {

    suspend fun run() {
        val unhandled: List<ReleaseSlot>? = DownloadDbManager.getAllUnhandledReleaseSlots()
        unhandled?.forEach { slot ->
            val id = slot.contentId
            // Slots with an empty content id are skipped.
            if (id.isNotEmpty()) {
                DownloadUtils.handleReleaseSlot(id)
            }
        }
    }
}
