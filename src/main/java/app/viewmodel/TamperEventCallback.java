package app.viewmodel;

import android.content.Context;
import android.content.Intent;

import com.pelvatix.streamtv.mobile.security.TamperActivity;
import com.valsatec.ennor.djinni.AppLifecycleState;
import com.valsatec.ennor.djinni.TamperCallback;
import com.valsatec.ennor.djinni.TamperEvent;

import app.core.ui.ViewReferences;
import app.crashreport.AppLifecycleTracker;
import app.error2.Logger;

/**
 * Ennor's tamper callback: when the device or the app is found tampered, the app leaves its
 * session and shows the tamper screen, which only lets the user exit.
 */
public final class TamperEventCallback extends TamperCallback {
    public final AppLifecycleTracker tracker;

    public TamperEventCallback(AppLifecycleTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onTamperEvent(TamperEvent te, boolean isTampered) {
        // Every event is logged, tampered or not.
        Logger.Companion.logAssert$default(Logger.Companion, null, "Tamper event " + te + ", tampered = " + isTampered, 1);
        // An event that is not tampered is only logged.
        if (!isTampered) {
            return;
        }
        // The lifecycle state becomes EXIT even when no screen can be shown below.
        tracker.updateLifecycleState(AppLifecycleState.EXIT);
        // The context is held weakly. Once it has been collected, nothing is started.
        Context context = ViewReferences.contextRef != null ? ViewReferences.contextRef.get() : null;
        if (context != null) {
            // Started from the application context, so it opens in a new task that replaces the
            // app's screens.
            Intent intent = new Intent(context, TamperActivity.class);
            // NEW_TASK lets a non-activity context start the screen. CLEAR_TASK removes the task's
            // other activities, so back cannot return to them.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
