package app.download.database

import kotlin.jvm.internal.Ref

/**
 * The DAO result is written into the caller's ref so it can be read afterwards.
 */
internal suspend fun updateHdmiGrantValue(status: Ref.IntRef, contentId: String, grantValue: Int) {
    status.element = DownloadDBManager.downloadDao.setGrantValue(contentId, grantValue)
    DownloadDBManager.logUpdateResult(status.element, contentId, "grantValue")
}
