package com.pelvatix.streamtv.mobile.player.cast

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import app.cast.CastPlayUtil
import app.cast.controls.CastSessionListener
import app.cast.controls.ExpandedControlsUpdater
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController
import com.google.android.gms.cast.framework.media.widget.CastSeekBar
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import com.pelvatix.streamtv.mobile.R

/**
 * The full-screen controller of the content playing on the cast receiver; the cast notification
 * and the mini controller open it.
 */
class ExpandedControlsActivity : ExpandedControllerActivity() {

    /** The framework's controller of the views below, bound to the session's remote media client. */
    @JvmField var uiMediaController: UIMediaController? = null

    /**
     * Looked up on first use, after the framework has set its layout; null when the view is
     * missing or of another type.
     */
    @JvmField val seekBackwardButton: Lazy<AppCompatImageButton?> = lazy { findViewById<View>(R.id.button_1) as? AppCompatImageButton }

    @JvmField val seekForwardButton: Lazy<AppCompatImageButton?> = lazy { findViewById<View>(R.id.button_2) as? AppCompatImageButton }

    @JvmField val startTimeView: Lazy<AppCompatTextView?> = lazy { findViewById<View>(R.id.start_text) as? AppCompatTextView }

    /** Ends the player's state when the session ends while these controls show. */
    private val sessionListener = CastSessionListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uiMediaController = getUIMediaController()
    }

    override fun onResume() {
        super.onResume()
        // Added on resume and removed on pause, so the listener acts only while these controls are
        // in front.
        CastPlayUtil.getCastContext()?.sessionManager?.addSessionManagerListener(sessionListener, Session::class.java)
        // The seek controls follow the content: hidden for a live stream.
        window.decorView.post(ExpandedControlsUpdater(this))
    }

    override fun onPause() {
        CastPlayUtil.getCastContext()?.sessionManager?.removeSessionManagerListener(sessionListener, Session::class.java)
        super.onPause()
    }

    fun getCastSeekBar2(): CastSeekBar = findViewById(R.id.cast_seek_bar)

    companion object {
        @JvmStatic
        fun castSeekBarOf(activity: ExpandedControlsActivity): CastSeekBar? = activity.findViewById(R.id.cast_seek_bar)

        /** Keeps the seek tooltip over the seek bar's thumb while it is dragged. */
        @JvmStatic
        fun updateThumbnailOffsetOf(activity: ExpandedControlsActivity) {
            val seekBar = castSeekBarOf(activity) ?: return
            val tooltip = activity.findViewById<View>(R.id.tooltip_container) ?: return
            // A max of 0 would divide by zero, so the tooltip stays where it is.
            if (seekBar.maxProgress > 0) {
                // Example: bar x 40, width 1000, progress 250 of 1000, tooltip width 120 gives 40
                // + 250 - 60 = 230, centring the tooltip on the thumb.
                tooltip.x = seekBar.x + seekBar.width * seekBar.progress.toFloat() / seekBar.maxProgress - tooltip.width / 2f
            }
        }
    }
}
