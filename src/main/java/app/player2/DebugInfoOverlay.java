package app.player2;

import android.widget.TextView;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.util.DebugTextViewHelper;

/**
 * Helper class to display debug information for ExoPlayer.
 */
public class DebugInfoOverlay extends DebugTextViewHelper {
    public SimpleExoPlayer player;

    /**
     * The player is stored here as well as passed to the base class, so getVideoString() can read its position
     * and format.
     */
    public DebugInfoOverlay(SimpleExoPlayer player, TextView textView) {
        super(player, textView);
        this.player = player;
    }

    @Override
    public String getAudioString() {
        return super.getAudioString();
    }

    @Override
    public String getDebugString() {
        return super.getDebugString();
    }

    @Override
    public String getPlayerStateString() {
        return super.getPlayerStateString();
    }

    /**
     * Appends the current position, frame rate and bitrate to the base debug info.
     */
    @Override
    public String getVideoString() {
        String debugInfo = super.getVideoString();
        // The player may be null, in which case only the base info is returned.
        if (this.player != null) {
            long currPos = this.player.getCurrentPosition();
            Format videoFormat = this.player.getVideoFormat();
            // Position, frame rate and bitrate are appended only when a video format is present.
            if (videoFormat != null) {
                debugInfo += " cPos : " + currPos + " fps : " + videoFormat.frameRate + " bRate = " + videoFormat.bitrate;
            }
        }
        return debugInfo;
    }
}
