/*
 * Re-reads the activity's download record and sets the download button listener to match.
 */
package app.programinfo

import app.download.database.DownloadDbManager
import com.pelvatix.streamtv.mobile.programinfo.ProgramInfoActivity

class UpdateDownloadUiCoroutine constructor(
        private val activity: ProgramInfoActivity
) {

    suspend fun updateDownloadUi() {
        val download = DownloadDbManager.getDownloadByDownloadId(activity.downloadItem?.getContentId())
        // A stored, unpaused download keeps the layout's own listener. A missing or paused one
        // gets downloadClickListener.
        activity.downloadLayout.setOnClickListener(if (download != null && !download.paused) activity.downloadLayout.mOnClickListener else activity.downloadClickListener)
    }
}
