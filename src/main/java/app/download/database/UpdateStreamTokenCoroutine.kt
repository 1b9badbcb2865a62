/*
 * Writes a stream token for one content id through the shared DAO, storing the DAO's result in the
 * caller's IntRef and logging it.
 */
package app.download.database

import kotlin.jvm.internal.Ref

internal suspend fun updateStreamToken(status: Ref.IntRef, contentId: String, streamToken: String) {
    status.element = DownloadDbManager.downloadDao.updateStreamToken(contentId, streamToken)
    DownloadDbManager.logUpdateResult(status.element, contentId, "streamToken")
}
