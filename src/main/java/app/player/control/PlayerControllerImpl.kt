/*
 * Turns taps on the player screen into controls-state changes. It also supplies the PlayerControls
 * callbacks that send control actions to PlayerManager and the PlayerView. The tap and seek paths
 * both go through setControlsVisible, which owns one main-thread timer. Each call first clears
 * every pending message on the private handler, so at most one auto-hide task is live. The
 * activity is reached only through a WeakReference, so this controller does not keep it alive.
 */
package app.player.control

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.error2.Logger
import app.player.PlayerManager
import app.player.enums.ControlTrigger
import app.player.enums.PlayerControlsState
import app.player.progress.PlayerProgressView
import com.valsatec.ennor.djinni.PlaybackState
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

internal class PlayerControllerImpl(
    private val playerUIControllerContract: PlayerView,
    activity: AppCompatActivity?
) : TouchListener {


    /**
     * Private to this instance, so clearing all its messages affects only this controller's
     * timers.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val activityRef = WeakReference(activity)
    /**
     * The same object is returned by every getController call.
     */
    private val listener = object : PlayerControls {
        // Invokes the activity's back-press handling if the activity is still referenced; after it
        // is collected this does nothing.
        override fun show() {
            activityRef.get()?. onBackPressed()
        }

        override fun isShowing(): Boolean {
            // Works as a play/pause toggle and always returns false. While playing, it pauses the
            // engine and tells the view to pause. While paused, it resumes and calls release on
            // the view. Any other state is left untouched.
            val playbackEngine = PlayerManager.playback
            if (playbackEngine.playbackState == PlaybackState.PLAYING) {
                if (playbackEngine.playbackState == PlaybackState.PLAYING) {
                    playbackEngine.pause()
                }
                playerUIControllerContract.pause()
            } else if (PlayerManager.isPaused()) {
                PlayerManager.resumeIfPaused()
                playerUIControllerContract.release()
            }
            return false
        }

        // The one flag drives the caption preference, the setCc call with 0, and the view's mute
        // state together.
        override fun setFullscreen(isFullscreen: Boolean) {
            PlayerManager.getEventHandler().setCaptionsPreferences(isFullscreen, true)
            PlayerManager.playback.setCc(0, isFullscreen)
            playerUIControllerContract.setMuted(isFullscreen)
        }


        // Example: initialPos 30, progressChange 10, target 40. A SEEKBAR trigger hides the
        // controls and seeks at once. Any other trigger moves the bar to 40, tagged PLAYER_BUTTON,
        // and seeks only when isPlaybackActive is false. seekBy receives the start and the delta,
        // not the target.
        override fun updateProgress(initialPos: Int, progressChange: Int, seekBarAnnotationSource: ControlTrigger) {
            val newPosToSeek = initialPos + progressChange
            Logger.printLog(
                LOGTYPE_PLAYER_UI,
                Log.ASSERT,
                "PlayerControllerImpl onSeek called with initialPos: $initialPos progressChange: $progressChange Source: $seekBarAnnotationSource"
            )
            val controlTrigger: ControlTrigger = ControlTrigger.SEEKBAR
            if (controlTrigger == seekBarAnnotationSource) {
                setControlsVisible(true)
                PlayerManager.seekBy(initialPos, progressChange)
                Logger.printLog(
                    LOGTYPE_PLAYER_UI,
                    Log.ASSERT,
                    "PlayerControllerImpl Sending seek for position $newPosToSeek"
                )
            } else {
                //Update the SeekBar for the new position
                playerUIControllerContract.onProgress(initialPos, newPosToSeek, ControlTrigger.PLAYER_BUTTON)
                Logger.printLog(
                    LOGTYPE_PLAYER_UI,
                    Log.ASSERT,
                    "PlayerControllerImpl Update SeekBar position to $newPosToSeek"
                )
                if (!playerUIControllerContract.isPlaybackActive()) {
                    //indicate that Seek request has been initiated
                    Logger.printLog(
                        LOGTYPE_PLAYER_UI,
                        Log.ASSERT,
                        "PlayerControllerImpl Sending Seek for position $newPosToSeek"
                    )
                    setControlsVisible(true)
                    PlayerManager.seekBy(initialPos, progressChange)
                }
            }
        }

        // With no seek active, redraws progress from 0 using the session's pendingSeekOffset, or 0
        // when there is no session.
        override fun hide() {
            // Since there is no seek task in progress resume playhead progress for the progress
            if (!playerUIControllerContract.isPlaybackActive()) {
                val po = PlayerManager.playbackSession
                playerUIControllerContract.onProgress(0, po?.pendingSeekOffset ?: 0, ControlTrigger.NONE)
            } else {
                Logger.printLog(
                    LOGTYPE_PLAYER_UI, Log.ASSERT,
                    "PlayerControllerImpl PlayHeadChange blocked due to Seek in progress"
                )
            }
        }
    }

    /**
     * Acts only while PlayerProgressView is not showing. NO_CONTROLS becomes FULL_CONTROLS with a
     * 5 s auto-hide, FULL_CONTROLS hides at once, and other states are ignored. The touch is
     * always consumed.
     */
    override fun onTouch(v: View?, ev: MotionEvent?): Boolean {
        val playerCurrentState: PlayerControlsState = playerUIControllerContract.getPlayerState()
        Logger.printLog(
            LOGTYPE_PLAYER_UI,
            Log.ASSERT,
            "PlayerControllerImpl Player screen touched, PlayerCurrentState $playerCurrentState"
        )
        //Decide whether to show the controls
        if (!PlayerProgressView.isShowing) {
            //Currently No Controls are being shown, transition to view full controls
            if (playerCurrentState == PlayerControlsState.NO_CONTROLS) {
                // The timer reads the state only when it fires, so scheduling it before setting
                // FULL_CONTROLS is fine.
                setControlsVisible(false)
                playerUIControllerContract.setPlayerState(PlayerControlsState.FULL_CONTROLS)
            } else if (playerCurrentState == PlayerControlsState.FULL_CONTROLS) {
                // if full controls exist and then user taps, hide all the controls again
                setControlsVisible(true)
            }
        }

        return true
    }


    /**
     * Hides the controls right away when [isVisible] is true; otherwise schedules
     * hiding them after a 5 second timeout, unless a seek is in progress by then.
     */
    private fun setControlsVisible(
        isVisible: Boolean
    ) {

        // Cancels any earlier timer, so repeated taps restart the 5 s countdown instead of
        // stacking hide tasks.
        mainHandler.removeCallbacksAndMessages(null)
        if (isVisible) {
            playerUIControllerContract.setPlayerState(
                PlayerControlsState.NO_CONTROLS
            )
            Logger.printLog(
                LOGTYPE_PLAYER_UI,
                Log.ASSERT,
                "PlayerControllerImpl cancel only, hide the controls"
            )
        } else {
            Logger.printLog(
                LOGTYPE_PLAYER_UI,
                Log.ASSERT,
                "PlayerControllerImpl Posting message to hide controls after 5 sec"
            )
            //We want to hide the controls after Timeout of 5 secs
            mainHandler.postDelayed(
                object : Runnable {
                    override fun run() {
                        // If the timer fires while playback is active, the controls stay up and no
                        // new timer is posted, so they remain until the next tap or seek.
                        if (playerUIControllerContract.getPlayerState() != PlayerControlsState.NO_CONTROLS) {
                            if (!playerUIControllerContract.isPlaybackActive()) {
                                playerUIControllerContract.setPlayerState(
                                    PlayerControlsState.NO_CONTROLS
                                )
                            } else {
                                Logger.printLog(
                                    LOGTYPE_PLAYER_UI,
                                    Log.ASSERT,
                                    "PlayerControllerImpl Timer expired, controls remain visible, seek in progress"
                                )
                            }
                        }
                    }
                },
                TimeUnit.SECONDS.toMillis(5)
            )
        }
    }

    override fun getController(): PlayerControls = listener

    companion object {
        private const val LOGTYPE_PLAYER_UI = "PLAYER_UI"
    }
}
