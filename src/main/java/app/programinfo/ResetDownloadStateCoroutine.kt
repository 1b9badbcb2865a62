/*
 * Reloads the stored download for the activity's current program and chooses the download button's
 * click listener from it. stateHolder is a shared Ref, so the caller sees the reloaded item
 * afterwards.
 */
package app.programinfo

import app.download.database.DownloadDbManager
import com.pelvatix.streamtv.mobile.programinfo.ProgramInfoActivity
import app.download.license.DownloadItem
import app.download.utils.DownloadUtils
import kotlin.jvm.internal.Ref

class ResetDownloadStateCoroutine constructor(
        private val activity: ProgramInfoActivity,
        private val stateHolder: Ref.ObjectRef<DownloadItem?>
) {

    suspend fun resetDownloadState() {
        // Reload the stored download so the click handler matches its current state
        activity.programInfoResponse?.let {
            stateHolder.element = DownloadDbManager.getDownloadByDownloadId(DownloadUtils.toDownloadId(it))
        }

        // If programInfoResponse is null, the element from before the call decides the listener.
        activity.downloadLayout.setOnClickListener(if (stateHolder.element != null) activity.downloadLayout.mOnClickListener else activity.downloadClickListener)
    }
}
