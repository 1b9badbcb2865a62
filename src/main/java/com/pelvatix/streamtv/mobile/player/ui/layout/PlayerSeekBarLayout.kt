package com.pelvatix.streamtv.mobile.player.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.error2.Logger
import app.player.PlayerManager
import app.player.control.PlayerControls
import app.player.enums.ControlTrigger
import app.player.enums.PlaybackUtils
import app.extensions.invisible
import app.extensions.visible
import com.pelvatix.streamtv.mobile.R

/**
 * A custom layout container, a wrapper around [PlayerSeekBar] to handle seek bar change events.
 *
 * Custom layout (layout_player_seek_bar.xml) extends from [ConstraintLayout]
 * and contains two [AppCompatTextView], one [AppCompatImageView] and one child layout [PlayerSeekBar].
 */
class PlayerSeekBarLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    companion object

    val playerSeekBar: PlayerSeekBar by lazy { findViewById<PlayerSeekBar>(R.id.player_seek_bar)!! }
    private val playerDuration: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.tv_player_duration)!! }
    private val textViewProgressAnnotator: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.tv_player_thumb_text)!! }
    private val imageViewProgressAnnotator: AppCompatImageView by lazy { findViewById<AppCompatImageView>(R.id.tv_player_thumb_image)!! }
    private var totalDuration: String = ""
    lateinit var playerControllerExecutor: PlayerControls
    var scrubbingInProgress: Boolean = false

    init {
        // Inflate the layout
        val inflater = LayoutInflater.from(context)
        // Attaching to this makes the XML children direct children, which the lazy findViewById
        // lookups need.
        inflater.inflate(R.layout.layout_player_seek_bar, this)
    }

    /**
     * Update SeekBar progress and time text for a given [newSeekBarPosition]
     *
     * @param initialSeekBarPosition SeekBar progress the seek started from
     * @param newSeekBarPosition new SeekBar progress
     * @param seekBarAnnotationSource what triggered the update
     */
    fun updateSeekBarPosition(initialSeekBarPosition: Int, newSeekBarPosition: Int, seekBarAnnotationSource: ControlTrigger = ControlTrigger.NONE) {

        if (ControlTrigger.NONE == seekBarAnnotationSource) {

            // plain progress update, annotators stay hidden

            textViewProgressAnnotator.invisible()
            imageViewProgressAnnotator.invisible()

            playerDuration.text = String.format("%s / %s",
                    PlaybackUtils.formatElapsedTime(newSeekBarPosition.toLong()), totalDuration)
            playerSeekBar.setProgress(newSeekBarPosition)
        } else {

            // ui update sourced via user interaction

            textViewProgressAnnotator.visible()

            var progressDirection: String = ""
            var newSeekProgressWidth: Float
            // Widths are 0 until the views have been laid out, so the first update can misplace
            // the annotators.
            val annotatorOffSet = textViewProgressAnnotator.width / 2

            var newSeekBarPosition = newSeekBarPosition
            if (ControlTrigger.PLAYER_BUTTON == seekBarAnnotationSource) {
                when {
                    // Button seeks below zero are clamped to the start before the change is
                    // measured.
                    newSeekBarPosition < 0 -> newSeekBarPosition = 0
                    // A button seek at or past the end is pulled back to five units before max, so
                    // the thumb never lands exactly on the end.
                    newSeekBarPosition >= playerSeekBar.max -> newSeekBarPosition = playerSeekBar.max - 5
                }
            }

            // Measured after clamping, so the shown "+N"/"-N" reflects the clamped target rather
            // than the raw request.
            val progressChange = (newSeekBarPosition - initialSeekBarPosition)

            when {
                // Zero change counts as forward and gets the fast forward drawable.
                progressChange >= 0 -> {
                    progressDirection = "+"

                    // switch to fast forward layer list progress drawable

                    playerSeekBar.progressDrawable = resources.getDrawable(R.drawable.layer_player_seek_bar_progress, null)
                }
                progressChange < 0 -> {
                    progressDirection = "-"

                    // switch to rewind layer list progress drawable

                    playerSeekBar.progressDrawable = resources.getDrawable(R.drawable.layer_player_seek_bar_progress_rewind, null)
                }
            }

            // Integer arithmetic before the cast: multiplying first keeps precision, e.g. width
            // 1000, position 30, max 120 gives 250. A max of 0 would throw here.
            newSeekProgressWidth = (playerSeekBar.width * newSeekBarPosition / playerSeekBar.max).toFloat()

            if (ControlTrigger.SEEKBAR ==  seekBarAnnotationSource) {

                // ui update sourced via manually dragging seek bar

                val imageOffSet = imageViewProgressAnnotator.width / 2
                // Secondary progress marks where the seek started so the jumped span stays
                // visible.
                playerSeekBar.secondaryProgress = initialSeekBarPosition
                textViewProgressAnnotator.setText(String.format("%s", PlaybackUtils.formatElapsedTime(newSeekBarPosition.toLong())))

                if (PlayerManager.instance.getSessionData()?.thumbnailsAllowed == true) {

                    imageViewProgressAnnotator.visible()

                    imageViewProgressAnnotator.setImageDrawable(
                            PlayerManager.instance.getSessionData()?.run {
                                // With no thumbnail for this position the session placeholder is
                                // shown; if session data is gone the image is cleared.
                                getThumbnailDrawable(newSeekBarPosition) ?: placeholderDrawable
                            }
                    )

                    when {
                         // Near the left edge the thumbnail is pinned to 0 rather than offset by
                         // the seek bar's x.
                         newSeekProgressWidth < imageOffSet  -> newSeekProgressWidth = 0F
                         // In the middle the thumbnail is centred on the thumb, in parent
                         // coordinates.
                         newSeekProgressWidth < playerSeekBar.width - imageOffSet -> {
                             newSeekProgressWidth = playerSeekBar.x + newSeekProgressWidth - imageOffSet
                         }
                         else -> newSeekProgressWidth = playerSeekBar.x + playerSeekBar.width - imageViewProgressAnnotator.width
                    }
                    imageViewProgressAnnotator.x = newSeekProgressWidth
                    // The time text is centred under the thumbnail, whatever the widths of the two
                    // views.
                    textViewProgressAnnotator.x = newSeekProgressWidth + imageOffSet - textViewProgressAnnotator.width / 2
                } else {
                    adjustTextAnnotatorBoundary(newSeekProgressWidth + playerSeekBar.x)
                }
            } else if (ControlTrigger.PLAYER_BUTTON == seekBarAnnotationSource) {

                // ui update sourced via a player button

                playerSeekBar.secondaryProgress = initialSeekBarPosition
                // Button seeks move the bar directly; drag updates come from the bar itself, so
                // progress is not set there.
                playerSeekBar.progress = newSeekBarPosition
                textViewProgressAnnotator.setText(String.format("%s %s", progressDirection, Math.abs(progressChange)))

                adjustTextAnnotatorBoundary(playerSeekBar.x + newSeekProgressWidth)
            }
        }

        Logger.printLog(logLevel = 7, logTag = "PLAYER_UI", logString = StringBuilder().run {
            append("PlayerSeekBarLayout SeekBar new position progress: ")
                    .append(playerSeekBar.progress).append(" Secondary progress: ")
                    .append(playerSeekBar.secondaryProgress).append(", ")
                    .append(" X position ").append(textViewProgressAnnotator.x).toString()
        })

    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Shown again: refresh the elapsed time, since progress may have moved while hidden.
        if (visibility == View.VISIBLE) {
            playerDuration.text = String.format("%s / %s",
                    PlaybackUtils.formatElapsedTime(playerSeekBar.progress.toLong()), totalDuration)
        }
        // Annotators are hidden on every visibility change, so a stale seek hint never reappears.
        textViewProgressAnnotator.invisible()
        imageViewProgressAnnotator.invisible()
    }

    /**
     * Set initial progress and duration of the SeekBar from the player.
     *
     * @param playerControllerExecutor controller kept by this layout
     */
    fun setSeekBarInitialValue(playerControllerExecutor: PlayerControls) {
        playerSeekBar.progress = PlayerManager.getCurrentPosition().toInt()
        // Positions and durations are narrowed to Int; the seek bar works in the same units as
        // formatElapsedTime.
        playerSeekBar.max = PlayerManager.getDuration().toInt()
        // The bar keeps a back reference so its change listener can call updateSeekBarPosition.
        playerSeekBar.playerSeekBarLayout = this
        playerSeekBar.setOnSeekBarChangeListener(playerSeekBar.seekBarChangeListener)
        textViewProgressAnnotator.setTextColor(resources.getColor(R.color.colorAccent, null))
        // Formatted once here; later updates reuse it, so until this runs the total shows as
        // empty.
        totalDuration = PlaybackUtils.formatElapsedTime(PlayerManager.getDuration())
        playerDuration.text = String.format("%s / %s",
                PlaybackUtils.formatElapsedTime(playerSeekBar.progress.toLong()), totalDuration)
        // Must run before anything reads the lateinit controller, or it throws.
        this.playerControllerExecutor = playerControllerExecutor
    }

    /**
     * Adjust the textViewProgressAnnotator boundaries as we slide on the seek bar so
     * it always stays within the seek bar limit.
     *
     * @param calculatedOffSet annotator distance from left (actual)
     */
    fun adjustTextAnnotatorBoundary(calculatedOffSet: Float) {
        var newOffSet = calculatedOffSet

        when {
            // close to the left edge the offset is used as it is
            newOffSet < textViewProgressAnnotator.width / 2 -> {}
            // Past the bar's width the text is placed at that width.
            newOffSet > playerSeekBar.width -> newOffSet = playerSeekBar.width.toFloat()
            else -> newOffSet -= textViewProgressAnnotator.width / 2
        }
        textViewProgressAnnotator.x = newOffSet
    }
}
