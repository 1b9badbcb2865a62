/*
 * Builds a DownloadItem from a program info response by delegating to
 * DownloadUtils.createDownloadModel, exposed as a suspend call.
 */
package app.download.ui

import app.download.license.DownloadItem
import app.download.utils.DownloadUtils
import com.pelvatix.streamtv.sdk.programinfo.model.ContentProgramInfoResponse

class PrepareDownloadJob(private val response: ContentProgramInfoResponse) {
    suspend fun run(): DownloadItem {
        return DownloadUtils.createDownloadModel(response)
    }
}
