package app.cast.controls;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.cast.framework.media.widget.CastSeekBar;
import com.pelvatix.streamtv.mobile.player.cast.ExpandedControlsActivity;

import app.error2.Logger;
import app.cast.CastPlayUtil;

import app.util2.StringHelper;

import j.d.b.c.i.a.aj;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows or hides the seek controls and start time depending on the remote media client's state,
 * re-run on each call.
 */
public final class ExpandedControlsUpdater implements Runnable {
    public final ExpandedControlsActivity activity;

    @Override
    public void run() {
        try {
            j.d.b.c.d.s.r.k.b mediaController = this.activity.uiMediaController;
            Intrinsics.checkExpressionValueIsNotNull(mediaController, "uiMediaController");
            j.d.b.c.d.s.r.h remoteMediaClient = mediaController.s();
            Intrinsics.checkExpressionValueIsNotNull(remoteMediaClient, "uiMediaController.remoteMediaClient");
            // When k() is true the seek bar, both seek buttons and the start time are passed to
            // H2; otherwise they go to C4 and the touch listener is attached.
            if (remoteMediaClient.k()) {
                CastSeekBar seekBar = ExpandedControlsActivity.castSeekBarOf(this.activity);
                if (seekBar != null) {
                    aj.H2(seekBar);
                }

                AppCompatImageButton button = (AppCompatImageButton) this.activity.seekBackwardButton.getValue();
                if (button != null) {
                    aj.H2(button);
                }

                button = (AppCompatImageButton) this.activity.seekForwardButton.getValue();
                if (button != null) {
                    aj.H2(button);
                }

                AppCompatTextView timeView = (AppCompatTextView) this.activity.startTimeView.getValue();
                if (timeView != null) {
                    aj.H2(timeView);
                }
            } else {
                CastSeekBar seekBar = ExpandedControlsActivity.castSeekBarOf(this.activity);
                if (seekBar != null) {
                    aj.C4(seekBar);
                }

                AppCompatImageButton button = (AppCompatImageButton) this.activity.seekBackwardButton.getValue();
                if (button != null) {
                    aj.C4(button);
                }

                button = (AppCompatImageButton) this.activity.seekForwardButton.getValue();
                if (button != null) {
                    aj.C4(button);
                }

                AppCompatTextView timeView = (AppCompatTextView) this.activity.startTimeView.getValue();
                if (timeView != null) {
                    aj.C4(timeView);
                }

                ExpandedControlsActivity controlsActivity = this.activity;
                // The activity field is final and set in the constructor, so this branch only runs
                // if it was built with null.
                if (controlsActivity == null) {
                    throw null;
                }

                CastPlayUtil.Companion castPlayUtil = CastPlayUtil.companion;
                // The thumbnail-offset touch listener is attached only while cast is available.
                if (castPlayUtil.isCastAvailable()) {
                    controlsActivity.getCastSeekBar2().setOnTouchListener(new ControlsTouchListener(controlsActivity));
                }
            }

        } catch (Exception exception) {
            Logger.Companion logger = Logger.companion;
            StringBuilder builder = StringHelper.newBuilderWithString("Expanded controller activity component type cast error.  ");
            String message = StringHelper.appendMessage(exception, builder);
            Logger.Companion.logApiFailure(logger, "CHROMECAST", message, null, 4);
        }
    }

    public ExpandedControlsUpdater(ExpandedControlsActivity activity) {
        this.activity = activity;
    }
}
