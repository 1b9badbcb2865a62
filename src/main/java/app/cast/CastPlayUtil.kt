package app.cast

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import androidx.preference.PreferenceManager
import app.core.ui.ViewReferences
import app.analytics.SessionParams
import app.error2.Logger
import app.player.PlayerManager
import app.util.MoshiUtil
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.images.WebImage
import com.pelvatix.playerapp.model.PlaybackContentInfo
import com.valsatec.ennor.djinni.PlaybackType
import com.valsatec.ennor.djinni.ServiceConfig
import player.utils.PlaybackInfoUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Cast helper. An instance asks Playback for a cast token for the current (or updated) cast
 * session; the companion holds the cast context, the current session's media source and the
 * session flags that the cast screens share.
 *
 * @param requestCode the caller's request code, logged with the request
 * @param isSessionUpdate true when the token refreshes a session that is already connected
 * @param extras the custom channel's extras of the session
 */
class CastPlayUtil(
    private val requestCode: Int = 0,
    private val isSessionUpdate: Boolean = false,
    private val extras: Bundle? = null
) {

    /**
     * Requests a cast token from Playback; on success the token is stored on the current media
     * source and sent to the receiver over the custom channel.
     */
    fun requestCastToken() {
        Logger.logVerbose(
            CastRepositoryImpl.CAST_TAG,
            "CCPU Requesting cast token, requestCode $requestCode, session update $isSessionUpdate, extras $extras"
        )
        CoroutineScope(Dispatchers.Main).launch {
            CastRepositoryImpl().collectUpdates(
                { token, date ->
                    CoroutineScope(Dispatchers.Main).launch {
                        CastTokenSender(token, date).send()
                    }
                },
                { errorCode ->
                    Logger.logApiFailure(CastRepositoryImpl.CAST_TAG, "CCPU Cast token request failed with $errorCode")
                }
            )
        }
    }

    /**
     * The cast play task of a connected session, for the first content and for each one played
     * while the session lasts: loads the content saved for casting on the receiver (title, images,
     * play id, content id and playback type in its metadata, and its length), then asks for the
     * cast token that the custom channel sends to the receiver.
     */
    fun execute() {
        val content = getPlaybackContentInfo()
        val client = getRemoteMediaClient()
        if (content != null && client != null) {
            val playId = content.watchInfo?.assetId.orEmpty()
            val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
            metadata.putString(MediaMetadata.KEY_TITLE, content.title)
            metadata.putString("playid", playId)
            metadata.putString("cid", content.watchInfo?.contentId.orEmpty())
            metadata.putInt("playbacktype", content.playbackType.ordinal)
            currentMediaSource?.imageUrls?.filter { it.isNotEmpty() }?.forEach { metadata.addImage(WebImage(Uri.parse(it))) }
            val live = content.playbackType == PlaybackType.LIVE_STREAM || content.playbackType == PlaybackType.LIVE_VMS_STREAM
            val mediaInfo = MediaInfo.Builder(playId)
                .setStreamType(if (live) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED)
                // The content's length, in ms, as the SDK's session for it has it.
                .setStreamDuration(if (live) MediaInfo.UNKNOWN_DURATION else PlayerManager.playback.currentHeadPosition.endTime * 1000)
                .setMetadata(metadata)
                .build()
            client.registerCallback(CastCallbackHandler.instance)
            client.load(MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).setCurrentTime(content.resumePoint).setAutoplay(true).build())
        }
        requestCastToken()
    }

    companion object {
        @JvmField val companion: Companion = this

        private const val KEY_CURRENT_CONTENT = "chromecast_current_content"
        private const val KEY_CAST_APP_ID = "cast_app_id"

        /** Images, label and token of the content playing on the receiver. */
        @JvmField var currentMediaSource: CastMetadata? = null

        /** Play id of the content last started on the receiver; empty when none. */
        @JvmField var lastPlayId: String = ""

        /** True once playback has started in the current cast session. */
        @JvmField var isPlaybackStarted: Boolean = false

        /** Whether the mini controller is shown for the session. */
        @JvmField var shouldShowMiniController: Boolean = true

        private var castContext: CastContext? = null

        fun getInstance(): Companion = this

        /**
         * Takes the shared cast context. Without Play services (or without a cast device stack)
         * the context stays null and cast is simply unavailable.
         */
        fun initialize() {
            val context = ViewReferences.contextRef?.get() ?: return
            castContext = try {
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
                    CastContext.getSharedInstance(context)
                } else {
                    Logger.logVerbose(CastRepositoryImpl.CAST_TAG, "CCPU Play services unavailable, cast is off")
                    null
                }
            } catch (e: Exception) {
                Logger.logVerbose(CastRepositoryImpl.CAST_TAG, "CCPU Cast context unavailable: ${e.message}")
                null
            }
        }

        fun getCastContext(): CastContext? = castContext

        fun getCastSession(): CastSession? = castContext?.sessionManager?.currentCastSession

        fun getRemoteMediaClient(): RemoteMediaClient? = getCastSession()?.remoteMediaClient

        /** True while a cast session is connected. */
        fun isCasting(): Boolean = getCastSession()?.isConnected == true

        /** The receiver application id from the service config, else the default media receiver. */
        fun getCastAppId(): String {
            val appId = ServiceConfig.getInstance().getStringValueForKey(arrayListOf(KEY_CAST_APP_ID))
            return if (appId.isNullOrEmpty()) CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID else appId
        }

        /**
         * The editor of the cast preferences; callers apply what they put.
         */
        fun getPreferences(): SharedPreferences.Editor {
            val context: Context = ViewReferences.contextRef?.get()
                ?: throw IllegalStateException("No context for the cast preferences")
            return PreferenceManager.getDefaultSharedPreferences(context).edit()
        }

        /** The content last started with casting on (saved by PlaybackInfoUtils), or null. */
        fun getPlaybackContentInfo(): PlaybackContentInfo? {
            val context = ViewReferences.contextRef?.get() ?: return null
            val json = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_CURRENT_CONTENT, null) ?: return null
            return MoshiUtil.fromJson(json, PlaybackContentInfo::class.java) as? PlaybackContentInfo
        }

        /** A trailer's play id stands for its title: the content id of the content saved for casting. */
        fun resolvePlayId(playId: String): String =
            getPlaybackContentInfo()?.watchInfo?.contentId?.takeIf { it.isNotEmpty() } ?: playId

        /** Asks for the seek thumbnails of the content on the receiver, when a loader is set. */
        fun fetchThumbnail() {
            CastCallbackHandler.logger?.let { it.requestThumbnails(it.columnCount, 0) }
        }

        /** True while cast is enabled and a session is connected. */
        fun isCastAvailable(): Boolean = PlaybackInfoUtils.INSTANCE.isChromecastEnabled() && isCasting()

        fun getSessionId(): String? = getCastSession()?.sessionId

        fun getDeviceId(): String? = getCastSession()?.castDevice?.deviceId

        /** Puts the session and its device in the shared params, for the session's events. */
        fun putSessionDeviceMetrics() {
            SessionParams.params["castSessionId"] = getSessionId()
            SessionParams.params["castDeviceId"] = getDeviceId()
            SessionParams.params["castDeviceType"] = "chromecast"
        }

        /** Clears the session's values from the shared params once the session has ended. */
        fun putCastSessionMetrics() {
            SessionParams.Tracker.clearKeys(arrayOf("castSessionId", "castDeviceId", "castDeviceType"))
        }

        /** Reports a session that failed to start, with its error code. */
        fun reportCastStartFailure(error: Int) {
            Logger.logApiFailure(CastRepositoryImpl.CAST_TAG, "CCPU Cast session start failed with $error")
            putSessionDeviceMetrics()
            SessionParams.params["errorCode"] = error.toString()
            SessionParams.params["castDeviceType"] = "CAST_SESSION_START_FAILED"
            SessionParams.event.track("castSessionId", "castDeviceId", "castDeviceType", "errorCode")
        }

        /** A new media source for the next content cast, once a session with playback has ended. */
        fun loadCastMetadata() {
            currentMediaSource = CastMetadata()
        }

        /** Clears the values of the current cast session: media source, play id and flags. */
        fun clearlCastSessionValues() {
            currentMediaSource = null
            lastPlayId = ""
            isPlaybackStarted = false
        }

        /** Stops what the receiver is playing, keeping the session connected. */
        fun clearCastSession() {
            getRemoteMediaClient()?.stop()
        }

        /** Ends the cast session and stops casting. */
        fun endCastSession() {
            castContext?.sessionManager?.endCurrentSession(true)
        }

        /**
         * Another user signed in: the previous user's cast session, its values and the content
         * saved for casting are dropped.
         */
        fun onUserChanged() {
            clearlCastSessionValues()
            endCastSession()
            if (ViewReferences.contextRef?.get() != null) {
                getPreferences().remove(KEY_CURRENT_CONTENT).apply()
            }
        }
    }
}
