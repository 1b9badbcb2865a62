package app.programinfo

import androidx.lifecycle.lifecycleScope
import app.download.license.DownloadItem
import app.download.ui.PrepareDownloadJob
import app.download2.MediaLib2
import com.pelvatix.streamtv.mobile.programinfo.ProgramInfoActivity
import com.pelvatix.streamtv.sdk.programinfo.model.ContentProgramInfoResponse
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Sets the download button of a loaded title up: the title's download item (from its program
 * info and any stored download), the button's tag and request, the button told of the item's
 * download, and the tap listener for the stored state.
 */
class PrepareDownloadCoroutine(
        private val activity: ProgramInfoActivity,
        private val response: ContentProgramInfoResponse
) {

    suspend fun run() {
        // Must come first, because the tag, the request and the listener key below all come from
        // this item.
        val item = PrepareDownloadJob(response).run()
        activity.downloadItem = item
        activity.downloadLayout.tag = item.contentId
        activity.downloadLayout.downloadRequest = item
        // The weak reference does not keep the layout's listener reachable once the activity goes.
        MediaLib2.getInstance().registerUiListener(WeakReference(activity.downloadLayout.downloadUIListener), item.contentId ?: "")
        // Stays null unless resetDownloadState sets it; it is read only after that call returns.
        val stored = Ref.ObjectRef<DownloadItem?>()
        ResetDownloadStateCoroutine(activity, stored).resetDownloadState()
        if (stored.element != null) {
            // A stored download shows its state (the model took it over from the stored row).
            item.state = item.downloadState
            activity.downloadLayout.statusListener.onItemReady(item)
        }
    }

    companion object {
        @JvmStatic
        fun launch(activity: ProgramInfoActivity, response: ContentProgramInfoResponse) {
            // Tied to the activity's lifecycle scope, so the work is cancelled when the activity
            // is destroyed.
            activity.lifecycleScope.launch { PrepareDownloadCoroutine(activity, response).run() }
        }
    }
}
