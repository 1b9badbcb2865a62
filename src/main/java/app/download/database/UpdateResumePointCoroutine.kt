/*
 * Writes the resume point held in a LongRef for one item through the shared DAO, storing the DAO's
 * result in the caller's IntRef and logging it.
 */
package app.download.database

import kotlin.jvm.internal.Ref

internal suspend fun updateResumePoint(
    rowId: Ref.IntRef,
    itemId: String,
    resumePoint: Ref.LongRef
) {
    rowId.element = DownloadDbManager.downloadDao.updateResumePoint(itemId, resumePoint.element)
    DownloadDbManager.logUpdateResult(rowId.element, itemId, "resumePoint")
}
