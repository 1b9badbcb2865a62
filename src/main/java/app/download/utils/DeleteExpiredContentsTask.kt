package app.download.utils

import android.content.Intent
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.download.database.DownloadDbManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * Deletes expired downloaded contents
 * @property contentId [String] content to delete; when empty, all expired rented contents are deleted
 */
class DeleteExpiredContentsTask(private val contentId:String) {

    suspend fun run() {
        DownloadUtils.isSynced = true

        // An empty contentId means every rented content is checked; otherwise only the given
        // content is deleted.
        if (TextUtils.isEmpty(contentId)) {
            val expiredContents = arrayListOf<String>()
            // Collected ids are kept only when DownloadFilter.isLicenseValid2 returns true for
            // that download.
            withContext(Dispatchers.IO) {
                val rentedContents = DownloadDbManager.getRentedContents() as? ArrayList<String>

                rentedContents?.forEach { rentedContent ->
                    val download = DownloadDbManager.getDownloadByDownloadId(rentedContent)
                    if (LicenseValidator.isLicenseValid2(download))
                        expiredContents.add(rentedContent)
                }
            }

            // With nothing collected, no delete call is made, but the broadcast below is still
            // sent.
            if (expiredContents.isNotEmpty()) {
                DownloadUtils.deleteExpiredRentedContents(expiredContents)
                DownloadUtils.isSynced = true
            }
        } else {
            DownloadUtils.deleteExpiredRentedContent(contentId)
            DownloadUtils.isSynced  = true
        }

        CoroutineScope(Dispatchers.Main).launch {
            // The flag is set before this check on every path, so the broadcast fires unless
            // another writer cleared it first; it stays set, so downloads may be queued.
            if (DownloadUtils.isSynced) {
                LocalBroadcastManager.getInstance(DownloadDbManager.getAppContext()).sendBroadcast(
                    Intent("com.pelvatix.iptv.ACTION_DELETE_EXPIRED_CONTENTS")
                )
            }
        }
    }
}
