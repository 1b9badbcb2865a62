package app.login.validation;

import android.view.MotionEvent;
import android.view.View;

import x.a0.c.h;

public final class MoveTouchListener implements View.OnTouchListener {
    public static final MoveTouchListener INSTANCE = new MoveTouchListener();

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        h.b(event, "event");
        // Consumes move events only
        return event.getAction() == 2;
    }
}
