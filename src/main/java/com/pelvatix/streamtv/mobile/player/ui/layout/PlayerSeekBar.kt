package com.pelvatix.streamtv.mobile.player.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import app.player.enums.ControlTrigger

/**
 * The player's seek bar. A drag moves the annotators of its [PlayerSeekBarLayout] and, when the
 * finger lifts, asks the layout's controller to seek by the dragged distance.
 */
class PlayerSeekBar(context: Context, attrs: AttributeSet) : AppCompatSeekBar(context, attrs) {

    /**
     * Must be set before the first touch; a lateinit read before that throws.
     */
    lateinit var playerSeekBarLayout: PlayerSeekBarLayout

    // Progress when the drag started; the seek is sent relative to it.
    private var dragStartPosition = 0

    val seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Progress set by code is ignored, so only the user's own drags move the annotators.
            if (fromUser) {
                playerSeekBarLayout.updateSeekBarPosition(dragStartPosition, progress, ControlTrigger.SEEKBAR)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            // The start is kept so that onStopTrackingTouch can send a relative seek.
            dragStartPosition = seekBar.progress
            playerSeekBarLayout.scrubbingInProgress = true
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            playerSeekBarLayout.scrubbingInProgress = false
            // Example: a drag from 120 to 300 sends the start 120 and an offset of 180; a drag
            // back to 120 sends 0.
            playerSeekBarLayout.playerControllerExecutor.updateProgress(
                dragStartPosition, seekBar.progress - dragStartPosition, ControlTrigger.SEEKBAR
            )
        }
    }
}
