/*
 * Turns callbacks from the native playback SDK's listener into UI actions, and re-posts each
 * callback that does any work onto the main looper, so session writes and PlayerView calls run on
 * the UI thread in arrival order. Callbacks store ad details, grant info, duration and the latest
 * play-head offset in the shared PlaybackSession, and later steps such as the end-of-content check
 * and the retry flag read them back. Screen-level events go through notifyUi, which posts to the
 * handler of the PlayerEventListener held weakly in uiRef and dispatches by event ordinal. Errors
 * pass from onError into handlePlaybackError, which maps the SDK error ordinal to a code and
 * category string and usually ends in reportError, which informs the UI and stops playback through
 * PlayerManager.
 */
package app.player

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.player.cast.CastListener
import app.player.enums.MessageLevel
import app.player.enums.PlaybackEvent
import app.player.enums.PlaybackState2
import app.player.enums.PlaybackUtils
import app.player.enums.PlayerLog
import com.valsatec.ennor.djinni.AdsDetail
import com.valsatec.ennor.djinni.AdsSlotInfo
import com.valsatec.ennor.djinni.Ennor
import com.valsatec.ennor.djinni.GrantInfo
import com.valsatec.ennor.djinni.PlaybackErrorInfo
import com.valsatec.ennor.djinni.PlaybackListener
import com.valsatec.ennor.djinni.ProgramInfo
import com.valsatec.ennor.djinni.QtoneData
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Scanner
import java.util.concurrent.TimeUnit

internal class PlaybackUiBridge(
    private val playerUICallback: PlayerView,
    private val playbackSession: PlaybackSession,
) {
    /**
     * Held weakly, so the bridge never keeps the UI listener alive. It stays null until a caller
     * assigns it, and until then notifyUi and thumbnail delivery drop their events after logging.
     */
    var uiRef: WeakReference<PlayerEventListener>? = null
    /**
     * Exposes the constructor's PlayerView to Java callers as a plain field; it is the same object
     * the listener calls as playerUICallback.
     */
    @JvmField val uiCallback: PlayerView = playerUICallback
    /**
     * Scratch result of handlePlaybackError, together with errorCategory. Both are reset to empty
     * at the start of each call, and a code that is still empty after the mapping means the
     * closing common report is skipped.
     */
    private var errorCode: String = ""
    private var errorCategory: String = ""
    /**
     * Level used only by the common report at the end of handlePlaybackError; this class never
     * changes it from WARNING.
     */
    private var messageLevel: MessageLevel? = MessageLevel.WARNING
    /**
     * A second handler on the same main looper for the delayed jobs (the ad resume and the refresh
     * broadcast), so removeCallbacks on it touches only those and not the event posts queued on
     * mainHandler.
     */
    private val timerHandler = Handler(Looper.getMainLooper())
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Whichever thread the SDK calls from, the non-empty callbacks below do their work inside a
     * Runnable posted to mainHandler. Empty overrides ignore their events.
     */
    @JvmField val playbackListener: PlaybackListener = object : PlaybackListener() {
        override fun onAirplayModeSelected(isMirrored: Boolean) {}

        // The log line runs before the new detail is stored, so it prints the previous ad's
        // detail; the view is then forced fullscreen and, 50 ms later, playback is resumed if it
        // is paused.
        override fun onAdStart(adsDetail: AdsDetail) {
            mainHandler.post(object : Runnable {
                override fun run() {
                    PlayerLog.logMessage(
                        "PLAYER_SDK",
                        7,
                        "PLHND AD_STARTED ${playbackSession.adsDetail}"
                    )
                    playbackSession.adsDetail = adsDetail
                    playerUICallback.setFullscreen(true)
                    timerHandler.postDelayed(ResumeRunnable, 50)
                }
            })
        }

        // Here the detail is stored before logging, so the log shows the new ad.
        override fun onAdChange(adsDetail: AdsDetail) {
            mainHandler.post(object : Runnable {
                override fun run() {
                    playbackSession.adsDetail = adsDetail
                    PlayerLog.logMessage(
                        "PLAYER_SDK",
                        7,
                        "PLHND AD_CHANGED ${playbackSession.adsDetail}"
                    )
                }
            })
        }

        // Posts the shared AdEndedRunnable singleton, which logs and resumes playback if it is
        // paused.
        override fun onAdEnd() {
            mainHandler.post(AdEndedRunnable)
        }

        // Only writes a log entry; the received list is not read here.
        override fun onAdsSlotsInfo(list: ArrayList<AdsSlotInfo>?) {
            mainHandler.post(object : Runnable {
                override fun run() {
                    PlayerLog.logMessage(
                        "PLAYER_SDK",
                        7,
                        "PLHND AD_SLOTS_RECEIVED and saved into Session object"
                    )
                }
            })
        }

        // Stores the latest play-head position so that notifyUi's ordinal-3 branch can measure how
        // far it is from the session duration.
        override fun onPlayHeadChange(position: Long) {
            mainHandler.post(object : Runnable {
                override fun run() {
                    playbackSession.pendingSeekOffset = position.toInt()
                    notifyUi(PlaybackEvent.PLAYBACK_PLAY_HEAD_CHANGED)
                }
            })
        }

        // Buffering restarts PlayerManager's default timer and cancels the ad timer before passing
        // 106 to the view's setOrientation.
        override fun onBufferStarted() {
            mainHandler.post(object : Runnable {
                override fun run() {
                    PlayerLog.log("PLAYER_SDK", "PLHND BUFFER_STARTED")
                    // Removing before posting means repeated buffer starts restart the 50000 ms
                    // wait instead of queuing extra copies of the same runnable.
                    PlayerManager.refreshHandler.removeCallbacks(
                        PlayerManager.defaultTimerRunnable
                    )
                    PlayerLog.log(
                        "PLAYER_SDK",
                        "PLMGR Starting default timer called checking if already one running or not."
                    )
                    PlayerManager.refreshHandler.postDelayed(
                        PlayerManager.defaultTimerRunnable,
                        50000
                    )
                    PlayerManager.cancelAdTimer()
                    playerUICallback.setOrientation(106)
                }
            })
        }

        // Mirrors onBufferStarted: it cancels the ad hide callback, starts the ad countdown from
        // the session's bookmark position and passes 107 to setOrientation.
        override fun onBufferStopped() {
            mainHandler.post(object : Runnable {
                override fun run() {
                    PlayerLog.log("PLAYER_SDK", "PLHND BUFFER_STOPPED")
                    PlayerManager.cancelAdHideCallback()
                    PlayerManager.scheduleAdCountdown(playbackSession.bookmarkPosition)
                    playerUICallback.setOrientation(107)
                }
            })
        }

        override fun onReadyToPlay() {}

        // On each start, captions are reapplied from the event handler's current flag (passing 0
        // as the first setCc argument), the refresh broadcast is rescheduled and the duration is
        // captured before the view is told to play.
        override fun onPlaybackStarted(isAd: Boolean) {
            mainHandler.post(object : Runnable {
                override fun run() {
                    PlayerLog.log("PLAYER_SDK", "PLHND PLAYBACK_STARTED")
                    PlayerManager.getEventHandler()
                    val captionsEnabled = PlayerManager.getEventHandler().isCaptionsEnabled()
                    PlayerManager.playback.setCc(0.toShort(), captionsEnabled)
                    // Schedule the player refresh broadcast in five seconds
                    timerHandler.removeCallbacks(refreshRunnable)
                    timerHandler.postDelayed(
                        refreshRunnable,
                        TimeUnit.SECONDS.toMillis(5)
                    )
                    // The head position's endTime becomes the session duration, which notifyUi
                    // later compares with pendingSeekOffset.
                    val headPosition = PlayerManager.playback.currentHeadPosition

                    val duration = headPosition.endTime
                    playbackSession.duration = duration
                    System.currentTimeMillis()
                    PlayerManager.cancelAdHideCallback()
                    playerUICallback.play()
                    playerUICallback.onPlaybackStateChanged(true, PlaybackState2.PLAYBACK_STARTED)
                }
            })
        }

        // Cancels a pending refresh broadcast, queues the stop event to the UI, then resets the
        // session. The queued UI work runs later on the listener's handler.
        override fun onPlaybackStopped() {
            mainHandler.post(object : Runnable {
                override fun run() {
                    PlayerLog.log("PLAYER_SDK", "PLHND PLAYBACK_STOPPED")
                    timerHandler.removeCallbacks(refreshRunnable)
                    notifyUi(PlaybackEvent.PLAYBACK_STOPPED)
                    PlayerManager.resetSession()
                }
            })
        }

        // After validation the view is released. A pending TV start then asks PlayerManager to
        // begin playback; otherwise the view shows its loading state.
        override fun onPlaybackValidationComplete() {
            mainHandler.post(object : Runnable {
                override fun run() {
                    PlayerLog.log("PLAYER_SDK", "PLHND VALIDATION_COMPLETED")
                    playerUICallback.release()
                    if (playbackSession.isTvPendingStart) {
                        PlayerManager.onPlaybackRequested()
                    } else {
                        playerUICallback.showLoading()
                    }
                }
            })
        }

        // Declared without override, so it runs only when called directly; it queues
        // PLAYBACK_ENDED and resets the session without cancelling the refresh broadcast.
        fun onPlaybackEnded() {
            mainHandler.post(object : Runnable {
                override fun run() {
                    PlayerLog.log("PLAYER_SDK", "PLHND PLAYBACK_ENDED")
                    notifyUi(PlaybackEvent.PLAYBACK_ENDED)
                    PlayerManager.resetSession()
                }
            })
        }

        // Thumbnails are requested only for a non-null asset id on a stream playback type. The
        // work is handed to the UI listener's own handler as a ThumbnailRunnable and is dropped
        // when uiRef is unset or its listener has been collected.
        override fun onThumbnailAssetIdReceived(assetId: String?) {
            mainHandler.post(object : Runnable {
                override fun run() {
                    PlayerLog.log(
                        "PLAYER_SDK",
                        "PLHND THUMBNAIL_DATA_RECEIVED $assetId"
                    )
                    if (assetId != null
                        && PlaybackUtils.isStreamType(PlayerManager.playback.playbackType)
                    ) {
                        var playerEventListener: PlayerEventListener? = null
                        if (uiRef != null) {
                            playerEventListener = uiRef!!.get()
                        }
                        if (playerEventListener != null) {
                            playerEventListener.handler.post(
                                ThumbnailRunnable(
                                    playerEventListener,
                                    assetId
                                )
                            )
                        }
                    }
                }
            })
        }

        override fun onQtoneReceived(qtoneData: QtoneData) {}

        override fun onHeadphoneUnplugged(isHeadphoneUnplugged: Boolean) {}

        // Cancels the ad hide callback before the view shows its geolocation prompt.
        override fun onGeoLocationRequired() {
            mainHandler.post(object : Runnable {
                override fun run() {
                    PlayerLog.log("PLAYER_SDK", "PLHND GEOLOC_REQUIRED")
                    PlayerManager.cancelAdHideCallback()
                    playerUICallback.showGeoLocationPrompt()
                }
            })
        }

        // A 401 status goes to the SDK singleton's auth-error handling and skips the code mapping
        // entirely; every other status goes through handlePlaybackError.
        override fun onError(playbackErrorInfo: PlaybackErrorInfo) {
            mainHandler.post(object : Runnable {
                override fun run() {
                    PlayerLog.log(
                        "PLAYER_SDK",
                        "PLHND onError Complete error msg $playbackErrorInfo"
                    )
                    if (playbackErrorInfo.statusCode == 401) {
                        Ennor.getInstance().onAuthError()
                    } else {
                        handlePlaybackError(playbackErrorInfo)
                    }
                }
            })
        }

        // Null grant info is stored too, replacing any earlier grant. A non-null grant's hdmi flag
        // drives setMuted, and handlePlaybackError's ordinal-9 HDMI check reads the stored grant
        // later.
        override fun onGrantInfoReceived(grantInfo: GrantInfo?) {
            mainHandler.post(object : Runnable {
                override fun run() {
                    PlayerLog.log(
                        "PLAYER_SDK",
                        "PLHND GRANTINFO_RECEIVED $grantInfo"
                    )
                    playbackSession.grantInfo = grantInfo
                    if (grantInfo != null) {
                        playerUICallback.setMuted(grantInfo.hdmi)
                    }
                }
            })
        }

        override fun onProgramParentallyLocked() {}

        override fun onProgramChanged(programInfo: ProgramInfo) {}

        override fun onDeviceRemovedFromVms() {}

        override fun onCesdkPlayerStatusPaused() {}

        override fun onCesdkPlayerStatusPlaying() {}
    }
    /**
     * Holds the shared singleton, so removeCallbacks on timerHandler matches the exact instance
     * that postDelayed queued.
     */
    private val refreshRunnable: Runnable = RefreshBroadcastRunnable

    /**
     * Sends a playback event to the UI listener. It does nothing when uiRef is null or its
     * listener and handler can't be resolved. Otherwise the work is posted to the listener's
     * handler. Ordinals 2, 3 and 4 act on the view and return without calling onEvent. Ordinals 5
     * to 7 substitute a default error (ENNOR_ERROR_CODE, category "50") when none was passed, and
     * then call onEvent. Any other ordinal is logged and ignored.
     */
    fun notifyUi(state: PlaybackEvent, error: PlayerError? = null) {
        if (uiRef == null) {
            PlayerLog.logMessage(
                "PLAYER_SDK",
                7,
                "PLHND PlaybackUI contract is uninitialized, ignoring.. $state"
            )
            return
        }
        PlayerLog.logMessage(
            "PLAYER_SDK",
            7,
            StringBuilder()
                .append("PLHND sending callback to UI, state: ")
                .append(state)
                .append(", errorCode ")
                .append(error?.errorCode).toString()
        )
        // Both references are resolved once, now; the posted Runnable keeps strong references to
        // them until it runs and does not re-read uiRef.
        var contract: PlayerEventListener?
        var handler: Handler?
        (if (uiRef == null) null else uiRef!!.get()).also { contract = it }
            ?.handler.also { handler = it }
        if (contract != null && handler != null) {
            handler!!.post(Runnable {
                var notifyError = error
                // Playback events are matched by their ordinal
                when (state.ordinal) {
                    2 -> {
                        // The cast requires the registered listener to also implement
                        // CastListener; any other listener type throws here. A visible owner has
                        // its host activity finished before the ended state is reported.
                        if ((contract as CastListener).owner.isVisible) {
                            val hostActivity = (contract as CastListener).owner.activity
                            hostActivity?.finish()
                        }
                        playerUICallback.onPlaybackStateChanged(false, PlaybackState2.PLAYBACK_ENDED)
                        playerUICallback.onResume2()
                        return@Runnable
                    }

                    // Ordinal 3 hides the player controller if one exists and reports nothing
                    // further unless playback stopped near the end.
                    3 -> {
                        val activity = (contract as CastListener).owner.playerController
                        if (activity != null) {
                            val controller = activity.getController()
                            if (controller != null) {
                                controller.hide()
                            }
                        }
                        // For example, duration 3600 with offset 3580 gives 20, which is at most
                        // 30, so PLAYBACK_ENDED_PLAYNEXT is reported; offset 3500 gives 100, so
                        // nothing is reported.
                        if (playbackSession.duration - playbackSession.pendingSeekOffset <= 30) {
                            playerUICallback.onPlaybackStateChanged(
                                false,
                                PlaybackState2.PLAYBACK_ENDED_PLAYNEXT
                            )
                        }
                        return@Runnable
                    }

                    4 -> {
                        playerUICallback.onStop2()
                        return@Runnable
                    }

                    // Ordinals 5 and 6 fall through to the onEvent call below after the default
                    // error is filled in.
                    5, 6 ->
                        if (notifyError == null) {
                            notifyError = playerUICallback.createPlaybackEvent(ENNOR_ERROR_CODE, "50")
                        }

                    // Ordinal 7 also shows PlayerManager's error dialog before the listener
                    // receives the same error.
                    7 -> {
                        if (notifyError == null) {
                            notifyError = playerUICallback.createPlaybackEvent(ENNOR_ERROR_CODE, "50")
                        }
                        PlayerManager.showErrorDialog(notifyError)
                    }

                    else -> {
                        PlayerLog.logMessage(
                            "PLAYER_SDK",
                            7,
                            "PLHND The $state is not handled"
                        )
                        return@Runnable
                    }
                }
                (contract as PlayerEventListener).onEvent(notifyError!!)
            })
            return
        }
        PlayerLog.log(
            "PLAYER_SDK",
            "PLHND player activity is null, ignoring.. $state"
        )
    }

    /**
     * Builds the error with the session's current retry flag, so callers must set isRetryable
     * first. A pending TV start routes it through notifyUi as PLAYBACK_ERROR; otherwise the view
     * gets it directly. Both paths then stop playback with the same retry flag.
     */
    fun reportError(errorCode: String, errorCategory: String, level: MessageLevel?) {
        val playerError = playerUICallback.createPlaybackEvent(
            errorCode, errorCategory,
            level, playbackSession.isRetryable
        )
        if (playbackSession.isTvPendingStart) {
            notifyUi(PlaybackEvent.PLAYBACK_ERROR, playerError)
        } else {
            playerUICallback.onPlaybackEvent(playerError)
        }
        PlayerManager.stopPlayback(playerError, playbackSession.isRetryable)
    }

    /**
     * Resets the scratch code, category and retry flag and releases the view, then maps the SDK
     * error ordinal. A null error code yields a null ordinal and lands in the else branch.
     * Branches that report or act themselves set handled. Every other branch only fills errorCode
     * and errorCategory for the common report at the end.
     */
    fun handlePlaybackError(errorInfo: PlaybackErrorInfo) {
        errorCode = ""
        errorCategory = ""
        playbackSession.isRetryable = false
        playerUICallback.release()
        var handled = false
        // Ennor error codes are matched by their ordinal
        when (errorInfo.ennorErrorCode?.ordinal) {
            // Ordinals 4 and 7, with 40 below, are the only cases that mark the session retryable;
            // the status code becomes the reported code.
            4, 7 -> {
                errorCode = "${errorInfo.statusCode}"
                errorCategory = "50"
                playbackSession.isRetryable = true
            }

            40 -> {
                errorCode = "108"
                errorCategory = "50"
                playbackSession.isRetryable = true
            }

            // Prefers the hydra code unless it is 0 or -1, for example hydra 0 with status 503
            // gives "503", and uses category "52"; the session is not retryable.
            5 -> {
                errorCode = if (errorInfo.hydraErrorCode != 0 && errorInfo.hydraErrorCode != -1)
                    "${errorInfo.hydraErrorCode}" else "${errorInfo.statusCode}"
                errorCategory = "52"
            }

            8, 41, 43, 49, 51, 72 -> {
                errorCode = "${errorInfo.statusCode}"
                errorCategory = "50"
            }

            // Reports "104" through the common path only if skipHdmiCheck is off, the stored grant
            // doesn't allow HDMI, and HDMI is connected; the sysfs read runs only when the first
            // two checks pass. Otherwise it reports the error description, or "106" when that is
            // empty, directly at WARNING.
            9 -> {
                val grantInfo = playbackSession.grantInfo
                if (!PlayerManager.skipHdmiCheck
                    && (grantInfo == null || !grantInfo.hdmi)
                    && isHdmiConnected()
                ) {
                    errorCode = "104"
                    errorCategory = "50"
                } else {
                    val errorDescription: String = errorInfo.errorDescription
                    errorCategory = "50"
                    errorCode = if (TextUtils.isEmpty(errorDescription)) "106" else errorDescription
                    PlayerLog.log(
                        "PLAYER_SDK",
                        "PLHND Error came from Native drm PAL with error description: $errorDescription"
                    )
                    reportError(errorCode, errorCategory, MessageLevel.WARNING)
                    handled = true
                }
            }

            // Sends a pause-timeout event with code "112". errorCode stays empty, so the closing
            // check sends no report and playback is not stopped here.
            14 -> {
                notifyUi(
                    PlaybackEvent.PLAYBACK_PAUSE_TIMEOUT,
                    playerUICallback.createPlaybackEvent("112", "50")
                )
                PlayerLog.log(
                    "PLAYER_SDK",
                    "PLHND Playback pause timeout from ennor"
                )
            }

            // Hydra code with category "51" when it is not -1 or 0, else status code with "50";
            // reported directly at WARNING as not retryable.
            42 -> {
                playbackSession.isRetryable = false
                val hydraErrorCode = errorInfo.hydraErrorCode
                var category = "51"
                if (hydraErrorCode != -1 && hydraErrorCode != 0) {
                    errorCode = "${errorInfo.hydraErrorCode}"
                } else {
                    errorCode = "${errorInfo.statusCode}"
                    category = "50"
                }
                errorCategory = category
                playbackSession.isRetryable = false
                reportError(errorCode, category, MessageLevel.WARNING)
                handled = true
            }

            // The "105" error reaches the UI only as a timeout event during a pending TV start;
            // otherwise the view is just paused. Neither path calls reportError.
            44 -> {
                val timeoutError = playerUICallback.createPlaybackEvent("105", PlayerError.getErrorCodeForPlayback())
                if (playbackSession.isTvPendingStart) {
                    notifyUi(PlaybackEvent.PLAYBACK_TIMEOUT, timeoutError)
                } else {
                    playerUICallback.pause()
                }
                handled = true
            }

            53 -> {
                errorCode = "101"
                errorCategory = "50"
            }

            // Shows device registration plus an error dialog built with code "102"; reportError is
            // not called, so playback is not stopped here.
            54 -> {
                errorCode = "102"
                errorCategory = "50"
                playerUICallback.showDeviceRegistration()
                PlayerManager.showErrorDialog(
                    playerUICallback.createPlaybackEvent(
                        errorCode, errorCategory,
                        MessageLevel.WARNING, playbackSession.isRetryable
                    )
                )
                PlayerLog.log(
                    "PLAYER_SDK",
                    "PLHND Device registration required for playback, showing registration screen"
                )
                handled = true
            }

            // Only dismisses the view's dialog; no error is reported.
            55 -> {
                PlayerLog.log(
                    "PLAYER_SDK",
                    "PLHND PCON pin validation required, sending success"
                )
                playerUICallback.dismissDialog()
                handled = true
            }

            69, 73 -> {
                errorCode = "100"
                errorCategory = "50"
            }

            70 -> {
                errorCode = "109"
                errorCategory = "50"
            }

            89 -> {
                errorCode = "107"
                errorCategory = "50"
            }

            else -> {
                if (errorInfo.hydraErrorCode != 0 && errorInfo.hydraErrorCode != -1) {
                    errorCode = "${errorInfo.hydraErrorCode}"
                    errorCategory = "51"
                } else {
                    errorCode = ENNOR_ERROR_CODE
                    errorCategory = "50"
                }
            }
        }
        // Skipped for branches that already acted and for an empty code, such as after ordinal 14.
        if (!handled && !TextUtils.isEmpty(errorCode)) {
            reportError(errorCode, errorCategory, messageLevel)
        }
    }

    // Reads the HDMI switch state exposed by the kernel
    private fun isHdmiConnected(): Boolean {
        val stateFile = File("/sys/devices/virtual/switch/hdmi/state")
        // The second path is used only when the first path doesn't exist.
        val file = if (!stateFile.exists()) File("/sys/class/switch/hdmi/state") else stateFile
        return try {
            val scanner = Scanner(file)
            // The first integer in the file is read; any positive value counts as connected.
            val state = scanner.nextInt()
            scanner.close()
            state > 0
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        /**
         * Fallback code used when an error carries no more specific code.
         */
        private const val ENNOR_ERROR_CODE = "999"
    }
}
