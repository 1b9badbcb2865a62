package app.player2;

import android.widget.TextView;

import j.d.b.b.m1;
import j.d.b.b.q0;

/**
 * Helper class to display debug information for ExoPlayer.
 */
public class DebugInfoOverlay extends j.d.b.b.f2.d {
    public m1 player;

    /**
     * The player is stored here as well as passed to the base class, so h() can read its position
     * and format.
     */
    public DebugInfoOverlay(m1 player, TextView textView) {
        super(player, textView);
        this.player = player;
    }

    @Override
    public String a() {
        return super.a();
    }

    @Override
    public String d() {
        return super.d();
    }

    @Override
    public String f() {
        return super.f();
    }

    /**
     * Appends the current position, frame rate and bitrate to the base debug info.
     */
    @Override
    public String h() {
        String debugInfo = super.h();
        // The player may be null, in which case only the base info is returned.
        if (this.player != null) {
            long currPos = this.player.i();
            q0 videoFormat = this.player.r;
            // Position, frame rate and bitrate are appended only when a video format is present.
            if (videoFormat != null) {
                debugInfo += " cPos : " + currPos + " fps : " + videoFormat.x + " bRate = " + videoFormat.m;
            }
        }
        return debugInfo;
    }
}
