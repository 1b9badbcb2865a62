/*
 * Starts thumbnail loading for an asset on the listener's handler. It reads the skip-step setting,
 * defaulting to 2, and picks 256 slices on high-resolution devices or 128 otherwise. While the
 * host activity exists, a non-empty asset id replaces PlayerManager's loader, and then whichever
 * loader is stored is asked for thumbnails; an empty id reuses the existing loader.
 */
package app.player

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import app.common.device.DeviceCapabilities
import app.player.cast.CastListener
import app.player.enums.PlayerLog
import com.valsatec.ennor.djinni.ServiceConfig
import java.lang.ref.WeakReference

class ThumbnailRunnable(
    private val listener: PlayerEventListener, private val assetId: String
) : Runnable {
    override fun run() {
        val skipSteps =
            ServiceConfig.getInstance().getIntValueForKey(arrayListOf("thumbnail_skip_steps"))
                ?: 2
        val lifecycleScope = (listener as CastListener).owner.lifecycleScope
        val hostActivity = (listener as CastListener).owner.activity
        val targetSliceCount =
            if (DeviceCapabilities.getInstance().isHighResolution()) 256 else 128
        PlayerLog.logMessage("PLAYER_SDK", 7, "calling populateThumbnailImageList")
        if (hostActivity != null) {
            if (assetId.isNotEmpty()) {
                // The activity is passed weakly, so the loader doesn't keep it alive.
                val hostRef = WeakReference<Activity>(hostActivity)
                val playbackType = PlayerManager.playback.playbackType
                PlayerManager.thumbnailLoader =
                    ThumbnailLoader(lifecycleScope, assetId, hostRef, playbackType)
            }
            PlayerManager.thumbnailLoader?.requestThumbnails(skipSteps, targetSliceCount)
        }
    }
}
