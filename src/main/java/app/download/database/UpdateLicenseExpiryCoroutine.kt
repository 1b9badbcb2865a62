/*
 * Writes an expiry time for one content id through the shared DAO, storing the DAO's result in the
 * caller's IntRef and logging it.
 */
package app.download.database

import kotlin.jvm.internal.Ref

internal suspend fun updateLicenseExpiry(status: Ref.IntRef, contentId: String, expId: Long) {
    status.element = DownloadDbManager.downloadDao.updateExpiryTime(contentId, expId)
    DownloadDbManager.logUpdateResult(status.element, contentId, "expiryTime")
}
