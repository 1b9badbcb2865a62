package com.pelvatix.streamtv.mobile.player.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.error2.Logger
import app.player.control.PlayerControls
import app.player.control.PlayerView
import app.player.enums.ControlTrigger
import app.player.enums.PlayerControlsState
import com.pelvatix.streamtv.mobile.R
import player.ui.listeners.DebugInfoToggleListener

/**
 * The layer of player controls drawn over the video. Its children are shown with FULL_CONTROLS
 * and hidden with NO_CONTROLS; it keeps the playing state, the last reported position and the
 * controls it reports to.
 */
class PlayerControlsOverlay(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), PlayerView {

    /**
     * The controls start hidden until a state is set.
     */
    private var controlsState: PlayerControlsState = PlayerControlsState.NO_CONTROLS
    private var playerControls: PlayerControls? = null
    private var isPlaying = false
    private var isMuted = false
    private var currentPositionSeconds = 0
    private var seekInProgress = false

    /**
     * Non-null asserted: the first use throws if the layout lacks the view.
     */
    private val infoLayout by lazy { findViewById<PlayerInfoAndAccessibilityLayout>(R.id.player_info_layout)!! }
    private val seekBarLayout by lazy { findViewById<PlayerSeekBarLayout>(R.id.player_seek_bar_layout)!! }
    private val controlButtons by lazy { findViewById<PlayerControlButtonsLayout>(R.id.player_control_buttons)!! }
    private val debugInfoToggle by lazy { findViewById<ToggleButton>(R.id.debug_info_toggle)!! }

    /**
     * A drag of the seek bar stays active until playback reports a position again; a button's step
     * only moves the bar, and the controls send its seek.
     */
    override fun onProgress(currentPositionSeconds: Int, bufferedPositionSecond: Int, source: ControlTrigger) {
        // Any report from another source ends the drag, so a drag flag never outlives the next
        // playback update.
        seekInProgress = source == ControlTrigger.SEEKBAR
        this.currentPositionSeconds = bufferedPositionSecond
        // The child layouts get positions only once controls are set.
        if (playerControls != null) {
            seekBarLayout.updateSeekBarPosition(currentPositionSeconds, bufferedPositionSecond, source)
        }
    }

    override fun release() {
        isPlaying = true
        if (playerControls != null) controlButtons.handlePlayClick()
        Logger.logVerbose(LOGTYPE_PLAYER_UI, "PlayerControlsOverlay playback resumed")
    }

    override fun isPlaybackActive(): Boolean = seekInProgress

    override fun pause() {
        isPlaying = false
        if (playerControls != null) controlButtons.handlePauseClick()
        Logger.logVerbose(LOGTYPE_PLAYER_UI, "PlayerControlsOverlay playback paused")
    }

    override fun play() {
        isPlaying = true
        // Rebinding once playback starts hands the views the title, the position and the duration
        // that are now known.
        playerControls?.let { bindControls(it) }
        // Applying the current state again refreshes a shown seek bar.
        setPlayerState(controlsState)
    }

    override fun getPlayerState(): PlayerControlsState = controlsState

    override fun setPlayerState(playerState: PlayerControlsState) {
        controlsState = playerState
        // Shown controls read the position and the duration of the playback as it is now.
        if (playerState == PlayerControlsState.FULL_CONTROLS) {
            playerControls?.let { seekBarLayout.setSeekBarInitialValue(it) }
        }
        // INVISIBLE, unlike GONE, keeps each child's space, so the layout does not shift when the
        // controls come back.
        val childVisibility = if (playerState == PlayerControlsState.FULL_CONTROLS) View.VISIBLE else View.INVISIBLE
        for (index in 0 until childCount) {
            getChildAt(index).visibility = childVisibility
        }
    }

    override fun setListener(playerControls: PlayerControls) {
        this.playerControls = playerControls
        bindControls(playerControls)
    }

    /**
     * Hands the controls to the info bar, the seek bar and the transport buttons; called again once
     * playback has started, when the title, the position and the duration are known.
     */
    private fun bindControls(playerControls: PlayerControls) {
        infoLayout.setPlayerInfoViewInitialState(playerControls)
        seekBarLayout.setSeekBarInitialValue(playerControls)
        controlButtons.setPlayerControllerButtonsLayout(playerControls, seekBarLayout.playerSeekBar)
        // The listener is replaced on every bind, so repeated binds do not stack listeners.
        debugInfoToggle.setOnClickListener(DebugInfoToggleListener(this))
    }

    /** The captions button follows the captions state that the controls set. */
    override fun setMuted(isMute: Boolean) {
        isMuted = isMute
        infoLayout.updateClosedCaptionsState(isMute)
    }

    companion object {
        private const val LOGTYPE_PLAYER_UI = "PLAYER_UI"

        @JvmStatic
        fun getDebugInfoToggle(overlay: PlayerControlsOverlay): ToggleButton = overlay.debugInfoToggle
    }
}
