/*
 * Bridges the player engine to the Android UI. The player calls these overrides, and they show
 * dialogs, a progress view and the player screen on the activity held weakly in activityRef, or
 * they forward work to the listener registered through setControls by posting on its handler.
 * Download-rights and preference dependencies are pulled from the application component in init.
 * Each UI step first checks that the activity is at least STARTED and quietly skips if it is not.
 * Errors travel as PlayerError objects that createPlaybackEvent fills with display text and
 * onPlaybackEvent shows, and dialog results come back to PlayerManager through the two nested
 * ResultReceivers.
 */
package app.player.ui.callback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.app.StreamTvApplication
import com.pelvatix.streamtv.mobile.player.ui.base.PlayerBaseActivity
import com.valsatec.ennor.djinni.PlaybackType
import app.player.cast.CastListener
import app.player.progress.PlayerProgressView
import player.utils.PlaybackInfoUtils
import app.settings.quatebex.PinEntryDialogFragment as PinEntryDialog
import app.fullscreendialog.FullScreenDialog
import app.fullscreendialog.FullScreenDialogData
import app.fullscreendialog.MessageType
import app.cast.CastCustomChannel as CastCustomChannelHolder
import app.cast.CastPlayUtil
import app.download2.DownloadRepository
import app.download.database.DownloadDbManager
import app.error.EventCode as ErrorAppContext
import app.error.StvError
import app.error2.Logger
import core.navigation.DeviceRegNavigator
import app.util.QuateBexNavigator
import app.prefs.Preferences
import app.injection.ActivityComponentImpl
import app.di.download.DownloadRepositoryFactory
import app.di.network.DownloadServiceApiFactory
import app.player.PlayerError
import app.player.PlayerEventListener
import app.player.PlayerManager
import app.player.PlayerView
import app.player.enums.MessageLevel
import app.player.enums.PlaybackState2
import app.player.enums.PlaybackUtils as PlaybackTypes
import app.player.enums.PlayerEntryPoint
import app.player.enums.PlayerLog
import app.player.model.VideoRequestKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * fragmentType is passed unchanged to PlayerBaseActivity as the "fragmentType" extra in
 * showLoading.
 */
open class PlayerUICallbackImpl(activity: Activity, private val fragmentType: PlayerEntryPoint = PlayerEntryPoint.EXO) : PlayerView {

    private var featureConfig: Preferences? = null
    var mDownloadRepository: DownloadRepository? = null
    /**
     * Gates unrequested state updates in onPlaybackStateChanged. It starts true, so the first
     * non-closed update only passes if playbackRequested is true.
     */
    private var mPlaybackRequested: Boolean = true
    /**
     * Held weakly so this callback does not keep a finished activity alive. attachActivity
     * replaces it, and every UI path tolerates a cleared reference.
     */
    private var activityRef: WeakReference<Activity> = WeakReference(activity)
    var callbackRef: WeakReference<PlayerEventListener>? = null

    private var mProgress: PlayerProgressView? = null
    var mResultReceiver: ResultReceiver? = null

    init {
        // The application component must be an ActivityComponentImpl, otherwise this cast throws
        // and construction fails.
        val activityComponent = StreamTvApplication.appComponent as ActivityComponentImpl
        this.mDownloadRepository = DownloadRepositoryFactory.provideDownloader(
                activityComponent.downloadModule,
                DownloadServiceApiFactory.provideDownloadServiceApi(activityComponent.serviceApiModule, activityComponent.retrofitProvider.get())
                ,activityComponent.requestRunnerProvider.get() )

        this.featureConfig = activityComponent.preferencesProvider.get()
    }

    override fun setControls(contract: PlayerEventListener) {
        callbackRef = WeakReference(contract)
    }

    // Shows the playback error dialog
    override fun onPlaybackEvent(errorEvent: PlayerError) {
        val activity = activityRef.get() ?: return

        val messageType = when (errorEvent.errorCategory) {
            MessageLevel.WARNING -> MessageType.Warning
            MessageLevel.INFO -> MessageType.Info
        }

        val dialogTitle = errorEvent.eumErrorTitle
        val dialogMessage = errorEvent.eumErrorMessage
        val dismissButtonTitle = activity.getString(R.string.dialog_dismiss_action_title)
        // When the error is not retryable, the dialog gets a null retry title.
        val retryButtonTitle = if (errorEvent.isRetryable)
            activity.getString(R.string.player_retry)
        else
            null
        // The DialogResultReceiver restarts playback when the dialog reports result code 0.
        val uiParams = FullScreenDialogData(messageType, dialogTitle, dialogMessage, dismissButtonTitle, retryButtonTitle, DialogResultReceiver(null))
        val completionDialog = FullScreenDialog.newInstance(uiParams)

        // If the activity is not started or is not an AppCompatActivity, the dialog is built but
        // never shown.
        if (isActivityStarted()) {
            (activity as? AppCompatActivity)?.supportFragmentManager?.let {
                QuateBexNavigator.showFragment(it, completionDialog, "PLAYBACK_ERROR_TAG")
            }
        }
    }

    override fun seekTo(offset: Long, isPlaying: Boolean) {
        // No - op
    }

    override fun onPlaybackStateChanged(playbackRequested: Boolean, playerStateForApp: PlaybackState2) {
        // The closed state always goes through, whatever the request flag.
        if (playerStateForApp == PlaybackState2.PLAYBACK_CLOSED) {
            setPlayerStateInternal(playerStateForApp)
            return
        }

        // Requested updates always pass and clear the flag. One unrequested update then passes and
        // sets it again, and later unrequested ones are dropped. Example: requested PLAYING
        // passes, unrequested PAUSED passes, and an unrequested BUFFERING is skipped.
        if (playbackRequested || !mPlaybackRequested) {
            // Subclasses never see PLAYBACK_ENDED_PLAYNEXT, because it is reported as plain
            // PLAYBACK_ENDED.
            val stateToUpdate = if (playerStateForApp == PlaybackState2.PLAYBACK_ENDED_PLAYNEXT) {
                PlaybackState2.PLAYBACK_ENDED
            } else {
                playerStateForApp
            }
            setPlayerStateInternal(stateToUpdate)
            mPlaybackRequested = !playbackRequested
        }
    }

    override fun reportProgress(contentId: String, startPosition: Long, runTime: Long) {

        // Converting through a String throws for run times outside the Int range. The run time
        // then becomes 0, and any start position of -5 or more is stored as 0.
        val actualRunTime = try {
            runTime.toString().toInt()
        } catch (ne: Exception) {
            Logger.printLog("DOWNLOAD", 7, "DownloadDBManager Actual RunTime not found for downloaded content $contentId")
            0
        }

        var startPositionInMs = startPosition

        val runTimeThreshold = 5
        // A position within 5 of the end counts as finished and resets the resume point. Example:
        // runTime 3600 and startPosition 3597 give 3597 >= 3595, so 0 is saved.
        if (startPositionInMs >= (actualRunTime - runTimeThreshold)) {
            startPositionInMs = 0L
        }

        if (contentId.isNotEmpty()) {
            // The write runs on the database dispatcher and is not awaited, so this method returns
            // before the resume point is stored.
            CoroutineScope(DownloadDbManager.dispatcher).launch {
                DownloadDbManager.updateResumePoint(contentId, startPositionInMs)
            }
        } else {
            Logger.printLog("DOWNLOAD", 7, "DownloadDBManager cid is null or empty, resume point is not saved")
        }
    }

    override fun release() {
        // The view is only hidden while the activity is started, but the shared isShowing flag is
        // cleared in every case.
        if (isActivityStarted()) {
            mProgress?.hide()
            mProgress = null
        }
        PlayerProgressView.isShowing = false
    }

    override fun onDestroy() {
        // Any existing progress view is hidden first, so only one PlayerProgressView is held. A
        // new one is then created and marked as showing.
        if (isActivityStarted()) {
            mProgress?.hide()
            mProgress = null

            val activity = activityRef.get()!!
            mProgress = PlayerProgressView(activity)
            PlayerProgressView.isShowing = true
            mProgress?.progressBar?.let {
                it.visibility = View.VISIBLE
                it.bringToFront()
                Logger.printLog("PLAYER_UI", 7, "PlayerProgressbarView progress bar dialog shown")
            }
        }
    }

    override fun onStop2() {
        PlayerLog.log("PLAYER_UI", "App UI received playback stopped")
    }

    override fun onResume2() {
        PlayerLog.log("PLAYER_UI", "App UI received playback ended")
    }

    override fun showLoading() {

        // With a connected cast session the next content is cast directly
        if (PlaybackInfoUtils.INSTANCE.isChromecastEnabled() && CastPlayUtil.getCastSession()?.isConnected == true && PlaybackTypes.isStreamType(PlayerManager.getPlaybackType())) {
            Logger.logVerbose("PLAYER_UI", "Player cast subsequent content directly on chromecast")

            val item = CastCustomChannelHolder.getInstance()
            CastPlayUtil(0, true, item?.extras).execute()
            Logger.logVerbose("PLAYER_UI", "PlayerUICallbackImpl preparing player screen for subsequent cast")
        } else {
            Logger.logVerbose("PLAYER_UI", "PlayerUICallbackImpl Player manager requesting UI for playback")
            // The player screen is launched only when the activity is started, and then the method
            // returns early.
            if (isActivityStarted()) {
                val activity = activityRef.get()
                activity?.let {
                    val intent = Intent(activity, PlayerBaseActivity::class.java)
                    intent.putExtra("fragmentType", fragmentType)
                    activity.startActivityForResult(Intent(intent), 0)
                }
                return
            }
        }
        // Reached after casting and whenever the activity is not started, so local playback stops
        // in both cases.
        PlayerManager.stopPlayback()

    }

    override fun play() {

        // Hides the loading progress before the controls are refreshed.
        this.release()
        // Requires setControls to have run with a live listener that has a handler and is a
        // CastListener. Otherwise the !! or the cast below throws.
        callbackRef?.get()?.handler!!.post {
            callbackRef?.get()?.let { l ->
                val fragment = (l as CastListener).owner
                val playerControls = fragment.playerUiContract
                if (playerControls != null) {
                    // If the overlay or its state is missing while controls exist, this throws on
                    // the handler thread.
                    val playerStateProvider = fragment.playerControlsOverlay?.getPlayerState() ?: throw NullPointerException()
                    playerControls.setPlayerState(playerStateProvider)
                }
                fragment.updateOverlayVisibility(false)
            }
        }

        // initiate the refund verification api.
        if (PlayerManager.getPlaybackType() == PlaybackType.LOCAL_VOD_STREAM) {
            PlayerManager.currentContent?.let {
                // A missing content id becomes an empty media id.
                val key = VideoRequestKey(it.contentId ?: "", "cid", it.isHd)
                CoroutineScope(Dispatchers.Main).launch {
                    RefundVerificationCoroutine(this@PlayerUICallbackImpl, key).run()
                }
            }
        }
    }

    override fun setMuted(flag: Boolean) {

    }

    override fun setFullscreen(fullscreen: Boolean) {
        // Control calls are posted to the listener's handler so they run on that handler's thread.
        callbackRef?.get()?.handler?.let {
            it.post {
                callbackRef?.get()?.let { listener ->
                    (listener as CastListener).owner.playerUiContract?.play()
                }
            }
        } ?: run {
            Logger.logVerbose("PLAYER_UI", "PlayerUICallbackImpl UI was not initialised properly")
        }
    }

    /**
     * Empty hook that subclasses override to receive the filtered states from
     * onPlaybackStateChanged.
     */
    open fun setPlayerStateInternal(playerState: PlaybackState2) {

    }

    override fun getContext2(): Context? {
        return activityRef.get()
    }

    override fun pause() {
        // Stops playback with the built error and then shows that same error in the dialog.
        val playerError = createPlaybackEvent("105", PlayerError.getErrorCodeForPlayback())
        PlayerManager.stopPlayback(playerError)
        onPlaybackEvent(playerError)
    }

    override fun attachActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    override fun dismissDialog() {

        activityRef.get()?.let {
            val activity = it
            // Resolves the title and subtitle text for the PIN dialog from a fixed error context
            // and code.
            val error = StvError(ErrorAppContext.PIN_PARENTAL_MANAGEMENT_UI.value, "125")
            error.resolveEumData()

            val pinDialog = PinEntryDialog.newInstance(title = error.getTitleHtml().toString(), subTitle = error.messageHtml.toString(),
                    showBackButton = true, showForgotPin = false, dismissOnEnter = false, result = PlaybackResultReceiver(null))
            if (isActivityStarted()) {
                pinDialog.show((activity as AppCompatActivity).supportFragmentManager, "PlayerUICallbackImpl")
            }
        }
    }

    // 106 shows the progress view, 107 hides it
    override fun setOrientation(orientation: Int) {
        if (orientation == 106)
            this.onDestroy()
        else if (orientation == 107)
            this.release()
    }

    override fun showDeviceRegistration() {
        CoroutineScope(Dispatchers.Main).launch {
            if (isActivityStarted()) {
                activityRef.get()?.let {
                    DeviceRegNavigator.showDeviceRegRequired(it as AppCompatActivity, mResultReceiver, false, false)
                }
            }
        }
    }

    /**
     * Returns false when the activity is gone or is not an AppCompatActivity.
     */
    private fun isActivityStarted(): Boolean {
        return activityRef.get()?.let {
            (it as? AppCompatActivity)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) ?: false
        } ?: false
    }


    /**
     * defaultValue is used only when no preferences were obtained. A stored lookup falls back to
     * false.
     */
    override fun isFeatureEnabled(feature: String, defaultValue: Boolean) = featureConfig?.getUserOrDefault(feature, false) ?: defaultValue

    override fun setSource(key: String, value: Boolean) {
        featureConfig?.putUser(key, value)
    }

    override fun showGeoLocationPrompt() {

    }

    class PlaybackResultReceiver(handler: Handler?) : ResultReceiver(null) {

        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            super.onReceiveResult(resultCode, resultData)

            // The last test covers every non-zero code, so only code 0 reports a successful PIN.
            if (resultCode == 4 || resultCode == 3 || resultCode == 1 || resultCode != 0) {
                PlayerManager.setParentalPinResult(false)
            } else {
                PlayerManager.setParentalPinResult(true)
            }
        }
    }

    class DialogResultReceiver(handler: Handler?) : ResultReceiver(null) {

        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            super.onReceiveResult(resultCode, resultData)

            if (resultCode == 0) {
                PlaybackInfoUtils.startPlayback(null, null, true)
            }
        }
    }

    override fun createPlaybackEvent(errorCode: String, errorAppContext: String, errorCategory: MessageLevel, isRetryable: Boolean): PlayerError {

        // If either code string is empty, a fixed fallback pair is used with PlayerError's own
        // defaults for retry and category.
        val playCallbackEvent = if (errorCode.isNotEmpty() && errorAppContext.isNotEmpty()) {
            PlayerError(errorCode = errorCode, errorAppContext = errorAppContext, isRetryable = isRetryable)
        } else {
            PlayerError(errorCode = "999", errorAppContext = "50")
        }

        // Resolves the display title, code and message text for the chosen pair.
        val stvError = StvError(playCallbackEvent.errorAppContext, playCallbackEvent.errorCode)
        stvError.resolveEumData()
        playCallbackEvent.eumErrorTitle = stvError.getTitleHtml().toString()
        playCallbackEvent.eumDisplayErrorCode = stvError.displayCode
        playCallbackEvent.eumErrorMessage = stvError.messageHtml.toString()

        return playCallbackEvent
    }
}
