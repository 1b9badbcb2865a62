/*
 * Writes a slot acquire status for one content id through the shared DAO, storing the DAO's result
 * in the caller's IntRef and logging it under its column label.
 */
package app.download.database

import kotlin.jvm.internal.Ref

internal suspend fun updateSlotAcquisitionState(
    status: Ref.IntRef,
    contentId: String,
    acquireStatus: Int
) {
    status.element = DownloadDbManager.downloadDao.updateSlotAcquireStatus(contentId, acquireStatus)
    DownloadDbManager.logUpdateResult(status.element, contentId, "slotAcquitionStatus")
}
