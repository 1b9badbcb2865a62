/*
 * Checks whether a locally stored download may still be played. run asks the repository taken from
 * the PlayerUICallbackImpl for rights in HD or SD quality. If playback is refused, it stops the
 * player, posts an error event to the registered listener on its handler, and removes the
 * download.
 */
package app.player.ui.callback

import com.pelvatix.streamtv.sdk.download.datamodel.PlaybackRightsForDownloadedContent
import app.error2.Logger
import app.network.Result
import app.player.PlayerManager
import app.player.model.VideoRequestKey

class RefundVerificationCoroutine(private val playerCallback: PlayerUICallbackImpl, private val downloadInfo: VideoRequestKey) {

    suspend fun run() {

        val downlaodRepository = playerCallback.mDownloadRepository

        // If no repository is present, the result is null and the null branch does nothing.
        val result = downlaodRepository?.let {
            val quality = if (downloadInfo.isHD) "HD" else "SD"
            it.getDownloadRights(downloadInfo.mediaId, downloadInfo.idType, quality)
        }

        when (result) {

            is Result.Success -> {
                val rights = result.data as PlaybackRightsForDownloadedContent
                if (rights.isPlaybackAllowed == false) {
                    // stop playback.
                    PlayerManager.stopPlayback()
                    val errorEvent = playerCallback.createPlaybackEvent("999", "50")
                    // The event is posted on the listener's handler and skipped if the listener or
                    // handler is gone.
                    playerCallback.callbackRef?.get()?.handler?.post { playerCallback.callbackRef?.get()?.onEvent(errorEvent) }

                    // delete the content.
                    playerCallback.mDownloadRepository?.removeDownload(downloadInfo.mediaId)
                }
            }

            is Result.ErrorResult -> {
                Logger.logError("PLAYER_UI", "PlayerUICallbackImpl Download Refund API Fail")
            }

            null -> {}
        }
    }
}
