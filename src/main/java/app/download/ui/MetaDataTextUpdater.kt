/*
 * Fills a download row's subtitle with the stored duration and file size for groupId. The database
 * lookup runs in the calling coroutine, then the text is built inside subtitleView.post so view
 * changes happen on its UI thread. Each part shows only when nonzero, and the separator only when
 * both do.
 */
package app.download.ui

import android.view.View
import android.widget.TextView
import app.download.database.DownloadDbManager
import collections.DurationUnit
import collections.toMinutes
import com.pelvatix.streamtv.mobile.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class MetaDataTextUpdater(private val holder: DownloadViewHolder<*>, private val groupId: String, private val subtitleView: TextView) : suspend (CoroutineScope) -> Unit {

    /** The block of a coroutine launched from Java (DownloadStatusBinder), with its completion argument. */
    constructor(holder: DownloadViewHolder<*>, groupId: String, subtitleView: TextView, completion: Continuation<*>?) : this(holder, groupId, subtitleView)

    override suspend fun invoke(scope: CoroutineScope) = updateMetaDataText()

    suspend fun updateMetaDataText() {
        val downloadEntity = DownloadDbManager.getDownloadByDownloadId(groupId)
        var mins = 0L
        var GB = 0L
        // With no stored entity both values stay 0, so the view is still made visible but gets
        // empty text.
        if (downloadEntity != null) {
            mins = downloadEntity.videoDuration
            // Integer division truncates: 52428800 bytes gives 50, while anything under 1048576
            // gives 0 and the size is left out.
            val byteSize = downloadEntity.fileSize
            // bytes to megabytes
            GB = byteSize / (1024 * 1024)
        }
        subtitleView.post {
            subtitleView.visibility = View.VISIBLE
            val context = holder.subtitleView.context
            val subtitle = StringBuilder()
            if (mins != 0L) {
                val minDuration = mins.toMinutes(DurationUnit.SECONDS)
                subtitle.append(context.resources.getQuantityString(R.plurals.mins, minDuration.toInt(), minDuration))
            }
            if (subtitle.isNotEmpty() && GB != 0L) {
                subtitle.append(" | ")
            }
            if (GB != 0L) {
                subtitle.append(GB).append(" MB")
            }
            subtitleView.text = subtitle.toString()
        }
    }
}
