package com.pelvatix.streamtv.mobile.player.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.error2.Logger
import app.player.control.PlayerControls
import app.player.control.PlayerView
import app.player.enums.ControlTrigger
import app.player.enums.PlayerControlsState

/**
 * The layer of player controls drawn over the video. Its children are shown with FULL_CONTROLS
 * and hidden with NO_CONTROLS; it keeps the playing state, the last reported position and the
 * controls it reports to.
 */
class PlayerControlsOverlay(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), PlayerView {

    private var controlsState: PlayerControlsState = PlayerControlsState.NO_CONTROLS
    private var playerControls: PlayerControls? = null
    private var isPlaying = false
    private var isMuted = false
    private var currentPositionSeconds = 0
    private var seekInProgress = false

    /**
     * A seek the user started (seek bar or button) stays active until playback reports a position
     * again.
     */
    override fun onProgress(currentPositionSeconds: Int, bufferedPositionSecond: Int, source: ControlTrigger) {
        seekInProgress = source != ControlTrigger.NONE
        this.currentPositionSeconds = bufferedPositionSecond
    }

    override fun release() {
        isPlaying = true
        Logger.logVerbose(LOGTYPE_PLAYER_UI, "PlayerControlsOverlay playback resumed")
    }

    override fun isPlaybackActive(): Boolean = seekInProgress

    override fun pause() {
        isPlaying = false
        Logger.logVerbose(LOGTYPE_PLAYER_UI, "PlayerControlsOverlay playback paused")
    }

    override fun play() {
        isPlaying = true
        setPlayerState(controlsState)
    }

    override fun getPlayerState(): PlayerControlsState = controlsState

    override fun setPlayerState(playerState: PlayerControlsState) {
        controlsState = playerState
        val childVisibility = if (playerState == PlayerControlsState.FULL_CONTROLS) View.VISIBLE else View.INVISIBLE
        for (index in 0 until childCount) {
            getChildAt(index).visibility = childVisibility
        }
    }

    override fun setListener(playerControls: PlayerControls) {
        this.playerControls = playerControls
    }

    override fun setMuted(isMute: Boolean) {
        isMuted = isMute
    }

    companion object {
        private const val LOGTYPE_PLAYER_UI = "PLAYER_UI"
    }
}
