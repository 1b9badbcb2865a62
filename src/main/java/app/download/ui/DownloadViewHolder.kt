/*
 * Binds one downloads-list row from a ContentProgramInfoResponse as either a grouped series row or
 * a single downloadable item. bind forwards row clicks, then starts a coroutine that builds a
 * DownloadItem through PrepareDownloadJob. It passes that model, or DownloadManager's live entry
 * for the same content, to the IPTVDownloadContainer badge. Online, the poster URL is sized after
 * layout; offline, stored image references come from DownloadDbManager. Text, visibility,
 * itemView.tag and accessibility are set per branch, and the coroutine work can finish after bind
 * returns.
 */
package app.download.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.asset.AssetType
import app.download.license.DownloadItem
import app.download.utils.DownloadUtils
import app.download2.DownloadManager
import app.download.database.DownloadDbManager
import app.error.EventCode
import app.error.StvError
import app.ui.spacing.ItemClickListener
import app.image.glide.ImageUrls
import app.ui.spacing.BaseViewHolder
import app.util.AccessibilityDescriptionDelegate
import app.util.NetworkUtils
import app.util.PriceFormatter
import app.util.isLocked
import app.extensions.show
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.main.MainActivity
import com.pelvatix.streamtv.sdk.download.utils.IPTVDownloadContainer
import com.pelvatix.streamtv.sdk.programinfo.model.ContentProgramInfoResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadViewHolder<T>(itemView: View, listener: ItemClickListener, @JvmField val context: Context) : BaseViewHolder<T, ItemClickListener>(itemView, listener) {

    private val titleView: TextView = itemView.findViewById(R.id.tv_download_title)
    @JvmField val subtitleView: TextView = itemView.findViewById(R.id.tv_download_subtitle)
    @JvmField val statusLogo: IPTVDownloadContainer = itemView.findViewById(R.id.iv_status_logo)
    @JvmField val stateView: TextView = itemView.findViewById(R.id.tv_download_state)
    @JvmField val posterView: ImageView = itemView.findViewById(R.id.iv_download_poster)
    private val lockIcon: AppCompatImageView = itemView.findViewById(R.id.layout_lock_icon)
    private val arrowView: AppCompatImageView = itemView.findViewById(R.id.iv_arrow)
    /**
     * Scope for the badge and offline-poster coroutines launched from bind.
     */
    @JvmField val scope = MainScope()

    override fun bind(item: T, position: Int) {
        // Items of any other type are ignored, so the row keeps whatever an earlier bind set.
        if (item !is ContentProgramInfoResponse) return

        itemView.setOnClickListener {
            // The adapter position is read when the click happens, not when bind ran.
            listener?.onItemClick(adapterPosition, itemView)
        }

        statusLogo.bindContent(item)

        // Main.immediate runs the block at once when bind is already on the main thread, up to its
        // first suspension.
        scope.launch(Dispatchers.Main.immediate) {
            val model = prepareDownloadData(item)
            statusLogo.setDownloadPermitted(model)
            statusLogo.setDownloadModel(model)

            // If DownloadManager already tracks this content, the badge shows that entry's live
            // state; otherwise it shows the newly built model.
            val slot = DownloadManager.findItemByContentId(model.contentId)
            if (slot != null) {
                statusLogo.downloadUIListener.update(slot.item)
            } else {
                statusLogo.downloadUIListener.update(model)
            }

            // The click listener is attached last, after the badge's model and state are in place.
            statusLogo.setOnClickListener(statusLogo.mOnClickListener)
        }

        if (NetworkUtils.isOnline(context)) {
            // View.post runs after pending layout, so the width and height passed to buildUrl are
            // measured sizes rather than 0.
            posterView.post {
                val posterUrl = ImageUrls.buildUrl(item.bgPosterId, ImageUrls.ImageType.Content, posterView.width, posterView.height)
                if (context is MainActivity) {
                    val isBlur = item.isLocked()
                    if (isBlur) {
                        // A locked item shows the lock icon and, further down, loads a blurred
                        // poster.
                        lockIcon.show()
                    }
                    // A series group with more than one downloaded episode uses the group image
                    // and skips blurring; return@post leaves only this lambda.
                    if (item.objectType.equals("Episode", true) && item.downloadedContentsGroupCount > 1) {
                        ImageUrls.loadImage(item.downloadAssetImageData, posterView, R.drawable.placeholder_right_content_card)
                        return@post
                    }
                    ImageUrls.loadImage(posterUrl, posterView, R.drawable.placeholder_down_content_card, isBlur)
                } else {
                    ImageUrls.loadImage(posterUrl, posterView, R.drawable.placeholder_down_content_card)
                }
            }
        } else {
            // Offline: use the images stored with the downloaded item
            scope.launch(Dispatchers.Main) {
                val downloadId = DownloadUtils.getWatchStringInfo(item)
                val dbModel = DownloadDbManager.getDownloadByDownloadId(downloadId)
                // Offline, group rows load sourceName and single items load path from the stored
                // record; a missing record passes null to loadImage.
                if (item.objectType.equals("Episode", true) && item.downloadedContentsGroupCount > 1) {
                    ImageUrls.loadImage(dbModel?.sourceName, posterView)
                } else {
                    ImageUrls.loadImage(dbModel?.path, posterView, R.drawable.placeholder_down_content_card)
                }
            }
        }

        // Group rows show the series title, a count subtitle and an arrow instead of the download
        // badge; tag is false here and true for single items.
        if (item.objectType.equals("Episode", true) && item.downloadedContentsGroupCount > 1) {
            // messageHtml, filled by resolveEumData, is used as a format pattern whose placeholder
            // receives downloadedContentsGroupCount.
            val stvError = StvError(EventCode.DOWNLOAD_UI.value, "115")
            stvError.resolveEumData()

            titleView.text = item.seriesDetails?.seriesTitle
            itemView.tag = false
            subtitleView.text = String.format(stvError.messageHtml.toString(), item.downloadedContentsGroupCount)
            stateView.text = ""
            subtitleView.contentDescription = subtitleView.text.toString()

            val areaName = "${titleView.text.toString()} ${item.objectType}"
            ViewCompat.setAccessibilityDelegate(posterView, AccessibilityDescriptionDelegate(areaName, 16, context))

            statusLogo.visibility = View.GONE
            arrowView.visibility = View.VISIBLE
            arrowView.contentDescription = context.getString(R.string.right_arrow)
        } else {
            statusLogo.setDownloadMetadataListener(DownloadStatusBinder(this))
            itemView.tag = true
            statusLogo.visibility = View.VISIBLE
            arrowView.visibility = View.GONE

            // A null objectType is parsed as an empty string. Movies keep the plain title, and
            // every other type gets a season and episode title.
            val contentType = AssetType.parseObjectType(item.objectType ?: "")
            val title = if (contentType == AssetType.Movie) {
                item.title
            } else {
                PriceFormatter.formatEpisodeTitle(item.objectType, item.seriesDetails?.seasonNumber, item.seriesDetails?.episodeNumber.toString(), item.title)
            }
            titleView.text = title

            // State text and colour are reset on each bind because holders are reused for
            // different items.
            stateView.setTextColor(ContextCompat.getColor(stateView.context, R.color.color_a6a6a6))
            stateView.text = ""

            val areaName = "${titleView.text.toString()} ${item.objectType}"
            ViewCompat.setAccessibilityDelegate(posterView, AccessibilityDescriptionDelegate(areaName, 16, context))

            subtitleView.contentDescription = subtitleView.text.toString()
        }

        // The row-wide description adds the two-finger swipe hint after the item title.
        val itemDesc = "${item.title} ${context.resources.getString(R.string.text_swipe_with_two_finger)}"
        ViewCompat.setAccessibilityDelegate(itemView, AccessibilityDescriptionDelegate(itemDesc, 16, context))
    }

    override fun onClick(v: View) {}

    private suspend fun prepareDownloadData(response: ContentProgramInfoResponse): DownloadItem {
        // withContext returns only after its block completes, so downloadModel is assigned before
        // it is returned; an exception from run propagates instead.
        lateinit var downloadModel: DownloadItem
        withContext(Dispatchers.Main) {
            downloadModel = PrepareDownloadJob(response).run()
        }
        return downloadModel
    }
}
