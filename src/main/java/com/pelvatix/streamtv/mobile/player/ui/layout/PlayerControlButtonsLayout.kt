/*
 * A ConstraintLayout that inflates the player's rewind, play/pause and forward buttons, keeps the
 * play/pause icon and its accessibility text matching PlayerManager's paused state, and groups
 * quick forward/rewind taps into one seek. setPlayerControllerButtonsLayout must run first,
 * because it fills the lateinit executor and seek bar that later calls read, and it wires the
 * click listeners. Each seek tap goes through processFwdOrRewClick, which adds to an offset
 * measured from the position taken at the first tap of the group. It reports the running offset to
 * the executor and re-posts a SeekLogRunnable 700 ms later on the main-thread handler.
 */
package com.pelvatix.streamtv.mobile.player.ui.layout

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.error2.Logger
import app.player.PlayerManager
import app.player.enums.ControlTrigger
import com.pelvatix.streamtv.mobile.R
import app.player.control.PlayerControls as PlayerControllerExecutor
import player.ui.listeners.SeekLogRunnable
import unnamed.PlayerControlsClickListener as PlayerButtonClickListener

class PlayerControlButtonsLayout(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.layout_player_controller_buttons, this)
    }

    /**
     * The lookups run on first use, after init has inflated the layout, and the !! throws if the
     * layout has no view with that id.
     */
    private val rewindButton by lazy { findViewById<AppCompatImageButton>(R.id.btn_player_rewind)!! }
    private val playButton by lazy { findViewById<AppCompatImageButton>(R.id.btn_player_play_pause)!! }
    private val forwardButton by lazy { findViewById<AppCompatImageButton>(R.id.btn_player_forward)!! }

    /**
     * Reading this before setPlayerControllerButtonsLayout throws
     * UninitializedPropertyAccessException, as do the seek paths.
     */
    lateinit var playerControllerExecutor: PlayerControllerExecutor
    private lateinit var playerSeekBar: PlayerSeekBar

    //Below properties will help us to handle multiple button press on fwd/rev button
    @JvmField var initialPlayHeadPosition = 0//start point of the seek, used in case of multiple interactions
    @JvmField var seekOffset = 0 //total offset to be calculated with multiple interactions

    /**
     * This handler is bound to the main looper, so the posted runnable runs on the UI thread. Each
     * tap clears its queue, so at most one SeekLogRunnable is pending.
     */
    private var multipleClickHandler = Handler(Looper.getMainLooper())

    var multipleTapInProgress = false//to flag whether a multi seek is in progress



    fun handlePauseClick() {
        Logger.log("PLAYER_UI", 7, "PlayerControlButtonsLayout Pause button clicked")
        // The play icon is shown because playback is now paused. The description step reads
        // PlayerManager, so it is only right if the paused state is already updated.
        playButton.setImageDrawable(context.getDrawable(R.drawable.vector_player_play))
        handleAccesibilityForPlayPause()
    }


    fun handlePlayClick() {
        Logger.log("PLAYER_UI", 7, "PlayerControlButtonsLayout Play button clicked")
        playButton.setImageDrawable(context.getDrawable(R.drawable.vector_player_pause))

        val seekBar = playerSeekBar
        val playHeadPosition = PlayerManager.getCurrentPosition()
        Logger.log("PLAYER_UI", 7, "PlayerSeekBar Play Head Position $playHeadPosition")
        // This moves the seek bar to the player's current position and relies on playerSeekBar
        // having been set.
        seekBar.playerSeekBarLayout.updateSeekBarPosition(0, playHeadPosition)
        handleAccesibilityForPlayPause()
    }

    fun setPlayerControllerButtonsLayout(playerControls: PlayerControllerExecutor, seekBar: PlayerSeekBar) {
        playerControllerExecutor = playerControls
        playerSeekBar = seekBar
        // Each button gets its own integer (0, 1 or 2) so that one listener type can serve all
        // three buttons.
        playButton.setOnClickListener(PlayerButtonClickListener(0, this))

        forwardButton.setOnClickListener(PlayerButtonClickListener(1, this))
        forwardButton.contentDescription=resources.getString(R.string.accessibility_player_fast_forward_button)
        rewindButton.setOnClickListener(PlayerButtonClickListener(2, this))
        rewindButton.contentDescription=resources.getString(R.string.accessibility_player_rewind_button)
        // This sets the pause icon and syncs the seek bar without checking whether playback is
        // running.
        handlePlayClick()
    }

    fun updatePlayPauseButtonUI() {
        Logger.log("PLAYER_UI", 7, "PlayerControlButtonsLayout updating Play/pause button image")
        val isPlaying = !PlayerManager.isPaused()
        // For example, if isPaused() returns false, the pause icon is shown.
        playButton.setImageDrawable(context.getDrawable(if(isPlaying)R.drawable.vector_player_pause else R.drawable.vector_player_play ))
        handleAccesibilityForPlayPause()
    }


    fun handleAccesibilityForPlayPause(){
        val description =
            if (PlayerManager.isPaused()) resources.getString(R.string.accessibility_player_play_button)
            else resources.getString(R.string.accessibility_player_pause_button)
        playButton.contentDescription=description
    }

    companion object {
        private const val SEEK_PRESSES = 700L

        /** The forward (true) or rewind (false) button's click, as the click listener calls it. */
        @JvmStatic
        fun onSeekClicked(playerControlButtonsLayout: PlayerControlButtonsLayout, isForward: Boolean) =
            processFwdOrRewClick(playerControlButtonsLayout, isForward)

        /**
         * Only the first tap of a group records the play-head position and zeroes the offset. For
         * example, from position 100, two forward taps give an offset of 20 and a target of 120.
         * From position 5, one rewind tap gives an offset of -10 and a target of -5, which is out
         * of range.
         */
        fun processFwdOrRewClick(playerControlButtonsLayout: PlayerControlButtonsLayout, isForward: Boolean) {
            if (!playerControlButtonsLayout.multipleTapInProgress) {
                playerControlButtonsLayout.initialPlayHeadPosition = PlayerManager.getCurrentPosition()
                playerControlButtonsLayout.seekOffset = 0
                playerControlButtonsLayout.multipleTapInProgress = true
            }
            playerControlButtonsLayout.seekOffset =  if (isForward) playerControlButtonsLayout.seekOffset + 10 else playerControlButtonsLayout.seekOffset - 10
            val currentSeekPosition =
                playerControlButtonsLayout.initialPlayHeadPosition + playerControlButtonsLayout.seekOffset
            //remove older backlog of runnables
            playerControlButtonsLayout.multipleClickHandler.removeCallbacksAndMessages(null)

            //if trying to seek beyond duration don't seek
            if (currentSeekPosition < 0 || currentSeekPosition > PlayerManager.getDuration()) {
                //this just sends last command to execute and reset the multipleTab logic and return
                playerControlButtonsLayout.sendFinalSeekToExecutor()
                // In the out-of-range case, the offset that was already applied, such as -10, is
                // still sent as the final seek, and no new runnable is posted.
                return
            }
            playerControlButtonsLayout.multipleClickHandler.postDelayed(
                SeekLogRunnable(playerControlButtonsLayout),
                SEEK_PRESSES
            )
            playerControlButtonsLayout.playerControllerExecutor.updateProgress(
                playerControlButtonsLayout.initialPlayHeadPosition,
                playerControlButtonsLayout.seekOffset,
                ControlTrigger.PLAYER_BUTTON
            )
        }
    }

    /**
     * Clearing the flag makes the next tap record a fresh position. The fields are zeroed only
     * after the executor has received them.
     */
    fun sendFinalSeekToExecutor() {
        multipleTapInProgress = false
        playerControllerExecutor.updateProgress(
            initialPlayHeadPosition,
            seekOffset,
            ControlTrigger.PLAYER_BUTTON
        )

        initialPlayHeadPosition = 0
        seekOffset = 0
    }
}
