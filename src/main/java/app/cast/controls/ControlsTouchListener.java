/*
 * Touch listener that calls ExpandedControlsActivity.updateThumbnailOffsetOf on each move event it
 * sees. It returns false on every event, so the touch is never consumed and the view it is
 * attached to still handles the drag itself.
 */
package app.cast.controls;

import android.view.MotionEvent;
import android.view.View;

import com.pelvatix.streamtv.mobile.player.cast.ExpandedControlsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ControlsTouchListener implements View.OnTouchListener {
    public final ExpandedControlsActivity activity;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Intrinsics.checkExpressionValueIsNotNull(event, "event");
        // Action 2 is a move gesture.
        if (event.getAction() == 2) {
            ExpandedControlsActivity.updateThumbnailOffsetOf(this.activity);
        }

        return false;
    }

    public ControlsTouchListener(ExpandedControlsActivity activity) {
        this.activity = activity;
    }
}
