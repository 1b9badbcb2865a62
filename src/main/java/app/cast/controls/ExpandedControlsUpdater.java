/*
 * Runnable that switches the expanded cast controls between a live and an on-demand layout. It
 * takes the RemoteMediaClient from the activity's UIMediaController. For a live stream it calls
 * invisible on the seek bar, both seek buttons and the start time view. Otherwise it calls show on
 * them and, if CastPlayUtil reports Cast available, attaches a ControlsTouchListener to
 * getCastSeekBar2. Any Exception thrown during this, including a missing controller or client, is
 * caught and logged as an API failure instead of propagating.
 */
package app.cast.controls;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;
import com.google.android.gms.cast.framework.media.widget.CastSeekBar;
import com.pelvatix.streamtv.mobile.player.cast.ExpandedControlsActivity;

import app.error2.Logger;
import app.cast.CastPlayUtil;

import app.extensions.ViewExtensionsKt;
import app.util2.StringHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ExpandedControlsUpdater implements Runnable {
    public final ExpandedControlsActivity activity;

    @Override
    public void run() {
        try {
            UIMediaController mediaController = this.activity.uiMediaController;
            // A null controller or client makes this check throw before any view is touched, so
            // the catch below logs it and leaves the views unchanged.
            Intrinsics.checkExpressionValueIsNotNull(mediaController, "uiMediaController");
            RemoteMediaClient remoteMediaClient = mediaController.getRemoteMediaClient();
            Intrinsics.checkExpressionValueIsNotNull(remoteMediaClient, "uiMediaController.remoteMediaClient");
            // For a live stream the seek bar, both seek buttons and the start time are made
            // invisible; otherwise they are shown and the touch listener is attached.
            if (remoteMediaClient.isLiveStream()) {
                CastSeekBar seekBar = ExpandedControlsActivity.castSeekBarOf(this.activity);
                // Each view is null-checked on its own, so a layout that lacks one of them still
                // updates the rest.
                if (seekBar != null) {
                    ViewExtensionsKt.invisible(seekBar);
                }

                AppCompatImageButton button = (AppCompatImageButton) this.activity.seekBackwardButton.getValue();
                if (button != null) {
                    ViewExtensionsKt.invisible(button);
                }

                button = (AppCompatImageButton) this.activity.seekForwardButton.getValue();
                if (button != null) {
                    ViewExtensionsKt.invisible(button);
                }

                AppCompatTextView timeView = (AppCompatTextView) this.activity.startTimeView.getValue();
                if (timeView != null) {
                    ViewExtensionsKt.invisible(timeView);
                }
            } else {
                // The same four views as in the live branch, in the same order, so switching back
                // from live restores each one.
                CastSeekBar seekBar = ExpandedControlsActivity.castSeekBarOf(this.activity);
                if (seekBar != null) {
                    ViewExtensionsKt.show(seekBar);
                }

                AppCompatImageButton button = (AppCompatImageButton) this.activity.seekBackwardButton.getValue();
                if (button != null) {
                    ViewExtensionsKt.show(button);
                }

                button = (AppCompatImageButton) this.activity.seekForwardButton.getValue();
                if (button != null) {
                    ViewExtensionsKt.show(button);
                }

                AppCompatTextView timeView = (AppCompatTextView) this.activity.startTimeView.getValue();
                if (timeView != null) {
                    ViewExtensionsKt.show(timeView);
                }

                ExpandedControlsActivity controlsActivity = this.activity;
                if (controlsActivity == null) {
                    throw null;
                }

                CastPlayUtil.Companion castPlayUtil = CastPlayUtil.companion;
                // A view holds a single touch listener, so each run while Cast is available
                // replaces the previous listener instead of adding another.
                if (castPlayUtil.isCastAvailable()) {
                    controlsActivity.getCastSeekBar2().setOnTouchListener(new ControlsTouchListener(controlsActivity));
                }
            }

        } catch (Exception exception) {
            Logger.Companion logger = Logger.companion;
            // The logged text is this fixed prefix followed by whatever StringHelper.appendMessage
            // adds from the exception.
            StringBuilder builder = StringHelper.newBuilderWithString("Expanded controller activity component type cast error.  ");
            String message = StringHelper.appendMessage(exception, builder);
            Logger.Companion.logApiFailure(logger, "CHROMECAST", message, null, 4);
        }
    }

    public ExpandedControlsUpdater(ExpandedControlsActivity activity) {
        this.activity = activity;
    }
}
