/*
 * Loads seek-preview thumbnails for one asset and maps a playback position to a drawable.
 * requestThumbnails stores the column count and width, then asks Playback for thumbnail data with
 * responseHandler attached. On success the handler picks a thumbnail size, builds thumbnailInfo,
 * and sets maxSliceCount and thumbnailsAllowed; when thumbnails are allowed, it starts
 * ThumbnailLoopCoroutine in lifecycleScope. ThumbnailTarget stores each Glide result in
 * thumbnailSlices at its sequence number. getThumbnailDrawable reads that list and falls back to
 * placeholderDrawable.
 */
package app.player

import android.app.Activity
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import com.pelvatix.streamtv.mobile.R
import app.player.enums.PlaybackUtils
import app.player.enums.PlayerLog
import app.player.model.PlayerThumbnailDataModel
import app.player.model.ThumbnailCard
import com.valsatec.ennor.djinni.GetThumbnailAsyncRequest
import com.valsatec.ennor.djinni.GetThumbnailResponseHandler
import com.valsatec.ennor.djinni.Playback
import com.valsatec.ennor.djinni.PlaybackType
import com.valsatec.ennor.djinni.ThumbnailImageData
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.lang.ref.WeakReference
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ThumbnailLoader(private val lifecycleScope: LifecycleCoroutineScope, private val thumbnailAssetId:String, @JvmField val activityWeakReference: WeakReference<Activity>, private val playbackType: PlaybackType) {

    /**
     * Set from thumbnailInfo.thumbnailCount on success, and getThumbnailDrawable clamps indexes to
     * one below it.
     */
    @JvmField var maxSliceCount = 0
    var thumbnailsAllowed = false
    private var thumbnailRequest: GetThumbnailAsyncRequest? = null
    @JvmField var thumbnailInfo: PlayerThumbnailDataModel? = null
    @JvmField var requestOptions: RequestOptions? = null
    private var targetWidth:Int = 0
    @JvmField var columnCount:Int = 0

    /**
     * Indexed by sequence number, because onResourceReady writes into whichever entry sits at that
     * index.
     */
    @JvmField val thumbnailSlices: MutableList<ThumbnailTarget> = mutableListOf()
    @JvmField val pendingThumbnails = mutableListOf<ThumbnailCard>()
    @JvmField var placeholderDrawable: Drawable? =
        activityWeakReference.get()?.getDrawable(R.drawable.player_thumbnail_placeholder)

    /**
     * Returns null when no slice exists, or the placeholder if the slice has no image. Example:
     * sliceDuration 10 with 2 columns gives 20 per slice, so position 45 gives ceil(2.25) = 3, and
     * a maxSliceCount of 3 clamps that to 2.
     */
    fun getThumbnailDrawable(position:Int) : Drawable? {
        val index = thumbnailInfo?.let { thumbData ->
            // With several columns one slice covers the slice duration of every column
            val sliceDuration = if (columnCount > 1) thumbData.sliceDuration * columnCount else thumbData.sliceDuration
            // The guard checks the unscaled sliceDuration; missing thumbnailInfo, zero columns or
            // a negative position give -1 and so null.
            if (thumbData.sliceDuration > 0 && columnCount > 0 && position >= 0) {
                ceil((position.toDouble() / sliceDuration.toDouble())).toInt()
            } else -1
        } ?: -1

        // Only indexes at or past maxSliceCount are clamped; a maxSliceCount of 0 clamps to -1,
        // which returns null.
        val sliceNum =
            if (index >= 0 && index >= maxSliceCount) maxSliceCount - 1 else index

        return (if (sliceNum > -1 && sliceNum < thumbnailSlices.size) thumbnailSlices[sliceNum] else null)?.let {
                it.drawable ?: placeholderDrawable
        }
    }

    private var responseHandler: GetThumbnailResponseHandler = object : GetThumbnailResponseHandler() {
        override fun onSuccess(thumbnailImageData: ThumbnailImageData) {
            // Stops at the first thumb whose width equals the previous candidate, starting from
            // targetWidth, and otherwise ends on the last thumb. Example: widths 128, 128 stop at
            // the second entry. An empty list keeps targetWidth, height 144 and the default
            // prefix.
            var thumbWidth = targetWidth
            var thumbHeight = 144
            var thumbPrefix = THUMBNAIL_PREFIX_DEFAULT
            for (i in 0 until thumbnailImageData.thumbs.size) {
                val thumb = thumbnailImageData.thumbs[i]
                if (thumb.width != thumbWidth) {
                    thumbWidth = thumb.width
                    thumbHeight = thumb.height
                    thumbPrefix = if (thumb.prefix != null) thumb.prefix else THUMBNAIL_PREFIX_DEFAULT
                } else {
                    thumbPrefix = if (thumb.prefix != null) thumb.prefix else THUMBNAIL_PREFIX_DEFAULT
                    thumbWidth = thumb.width
                    thumbHeight = thumb.height
                    break
                }
            }

            // The template joins the response's thumbPrefix, the chosen prefix and a %08X.jpg
            // part, so formatting slice 26 into it would end in 0000001A.jpg.
            thumbnailInfo = PlayerThumbnailDataModel(
                thumbnailImageData.assetId,
                thumbnailImageData.thumbPrefix,
                String.format("%s%s%s", thumbnailImageData.thumbPrefix, thumbPrefix, THUMBNAIL_FORMAT),
                thumbnailImageData.assetDuration.toLong(),
                thumbWidth,
                thumbHeight,
                thumbPrefix,
                thumbnailImageData.maxSlice,
                thumbnailImageData.sliceDuration
            )

            thumbnailInfo?.let { it ->
                maxSliceCount = it.thumbnailCount
                // Requires a non-empty template, at least one slice and a stream type according to
                // PlaybackUtils.
                thumbnailsAllowed = (it.urlTemplate.isNotEmpty() && maxSliceCount > 0 && PlaybackUtils.isStreamType(playbackType))

                PlayerLog.log(
                    TAG,
                    "PLTHC ThumbnailImageData download successful $thumbnailImageData"
                )
                if (!thumbnailsAllowed) {
                    PlayerLog.log(TAG, "PLTHC Thumbnail not allowed, can't proceed..")
                } else {
                    thumbnailInfo?.let { thumbnailDataModel ->
                        lifecycleScope.launch(Dispatchers.Default) {
                            // Runs ThumbnailLoopCoroutine with this model and loader on
                            // Dispatchers.Default; since it runs in lifecycleScope, it is
                            // cancelled when the lifecycle is destroyed.
                            suspendCoroutineUninterceptedOrReturn { ThumbnailLoopCoroutine(thumbnailDataModel,null, this@ThumbnailLoader).invoke(this, it) }
                        }
                    }
                }
            }
        }

        // Failure only logs, so thumbnailInfo and the slices keep whatever they held.
        override fun onFailure(failureMessage: String?) {
            PlayerLog.logMessage(
                TAG,
                Log.ASSERT,
                "PLTHC ThumbnailImageData download failed as $failureMessage"
            )
        }
    }

    /**
     * Width and columns are stored before the request so onSuccess and getThumbnailDrawable see
     * them; nothing is requested without a live activity.
     */
    fun requestThumbnails(columns: Int, width: Int) {
        if(activityWeakReference.get() == null) {
            PlayerLog.log(TAG, "PLTHC activity context null, return")
            return
        }
        targetWidth = width
        columnCount = columns
        thumbnailRequest = Playback.getInstance().getThumbnailData(thumbnailAssetId)
        thumbnailRequest?.setHandler(responseHandler)
    }

    /**
     * A Glide target for one slice, whose width and height size the load; its drawable is the
     * placeholder until a resource arrives.
     */
    inner class ThumbnailTarget(
        width: Int,
        height: Int,
        val sequenceNumber: Int,
        val duration: Double,
    ) : CustomTarget<Drawable>(width, height) {

        var drawable: Drawable? = placeholderDrawable
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            PlayerLog.logMessage(
                TAG,
                Log.ASSERT,
                "PLTHC Resource ready for sequence number $sequenceNumber"
            )
            // A sequence number past the end of thumbnailSlices is logged and the resource is
            // dropped.
            if (thumbnailSlices.size <= sequenceNumber) {
                PlayerLog.logMessage(
                    TAG,
                    Log.ASSERT,
                    "PLTHC IndexOutOfBound for sequence number $sequenceNumber"
                )
            } else thumbnailSlices[sequenceNumber].drawable = resource
        }

        /**
         * Failing and clearing only log, so the slot keeps its placeholder or earlier image.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            PlayerLog.logMessage(
                TAG,
                Log.ASSERT,
                "PLTHC Resource failed for sequence number $sequenceNumber"
            )
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            PlayerLog.logMessage(
                TAG,
                Log.ASSERT,
                "PLTHC Resource cleared for sequence number $sequenceNumber"
            )
        }
    }

    companion object {
        private const val TAG = "PLAYER_SDK"
        private const val THUMBNAIL_PREFIX_DEFAULT = "upl256"
        private const val THUMBNAIL_FORMAT = "%08X.jpg"
    }
}
