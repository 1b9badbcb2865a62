/*
 * A single stateless instance that consumes only drag movement on the views it is attached to, so
 * presses, releases and other actions still reach normal view handling.
 */
package app.login.validation;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class MoveTouchListener implements View.OnTouchListener {
    public static final MoveTouchListener INSTANCE = new MoveTouchListener();

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        Intrinsics.checkExpressionValueIsNotNull(event, "event");
        // Consumes move events only
        return event.getAction() == 2;
    }
}
