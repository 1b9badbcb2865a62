/*
 * Writes a grant value for one content id through the shared DAO, storing the DAO's result in the
 * caller's IntRef and logging it.
 */
package app.download.database

import kotlin.jvm.internal.Ref

internal suspend fun updateHdmiGrantValue(status: Ref.IntRef, contentId: String, grantValue: Int) {
    status.element = DownloadDbManager.downloadDao.setGrantValue(contentId, grantValue)
    DownloadDbManager.logUpdateResult(status.element, contentId, "grantValue")
}
