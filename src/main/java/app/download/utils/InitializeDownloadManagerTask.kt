/*
 * At launch, moves download records in states 2, 3 and 5 to state 4 and collects their ids, then
 * waits half a second. The download manager is started on the IO dispatcher only when some
 * non-deleted download is not in state 6. The resources and dispatching listener are set in every
 * case.
 */
package app.download.utils

import app.error2.Logger
import app.download2.DownloadManager
import app.download2.initDownloadManager
import app.download.database.DownloadDbManager
import com.valsatec.ennor.djinni.VodDownloadManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class InitializeDownloadManagerTask(private val downloads: ArrayList<String>) {

    suspend fun run() {

        val  downloadStates = arrayListOf(2, 3, 5)
        val list: List<String>? = DownloadDbManager.getDownloadRecordsForReset(downloadStates, false)
        if (list != null) {
            // Appends to the list the caller passed in, so the caller sees the reset ids
            // afterwards.
            downloads.addAll(list)
            if (!downloads.isEmpty()) {
                for (id in downloads) {
                    DownloadDbManager.updateDownloadState(id, 4)
                }

                Logger.logVerbose("DOWNLOAD", "Updated required download states on app launch")
            }
        }

        // Innitialize download manager
        delay(500)


        val dm = DownloadManager
        val incompleteDLs =
                DownloadDbManager.downloadDao.countNotDeletedWithStateNot(false, 6)
        Logger.printLog("DOWNLOAD", 7, "DLDM, Download Manager init, incomplete download count $incompleteDLs")

        if (incompleteDLs>0) {
            // This launch is not awaited, so the resources and listener below may be set before or
            // during initialization.
            CoroutineScope(Dispatchers.IO).launch { initDownloadManager() }
        }

        // InnnitializeS download resources
        DownloadManager.resources = DownloadDbManager.getAppContext().resources
        VodDownloadManager.getInstance().addDownloadListener(DownloadManager.dispatchingListener)
    }
}
