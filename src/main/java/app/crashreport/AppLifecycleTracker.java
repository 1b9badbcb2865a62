/*
 * Remembers the last app lifecycle state and session state. Each change of lifecycle state is
 * forwarded to Ennor with the service-config startup flag and an empty extra map, except a direct
 * LAUNCH to RESUME step, which is only recorded.
 */
package app.crashreport;

import androidx.lifecycle.Lifecycle;

import com.valsatec.ennor.djinni.AppLifecycleState;
import com.valsatec.ennor.djinni.Ennor;
import com.valsatec.ennor.djinni.StartupFlags;

import app.error2.Logger;

import java.util.EnumSet;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AppLifecycleTracker {
    public AppLifecycleState lastAppLifecycleState = AppLifecycleState.NONE;
    public Lifecycle.Event lastLifecycleEvent;
    public SessionState sessionState = SessionState.Unknown;

    /**
     * A null argument fails the Kotlin null check, which throws, so throw null is not reached and
     * the field keeps its old value.
     */
    public final void setSessionState(SessionState sessionState) {
        if (sessionState != null) {
            this.sessionState = sessionState;
        } else {
            Intrinsics.checkNotNullParameter(sessionState, "<set-?>");
            throw null;
        }
    }

    public final void updateLifecycleState(AppLifecycleState appLifecycleState) {
        if (appLifecycleState == null) {
            Intrinsics.checkNotNullParameter(appLifecycleState, "value");
            throw null;
        } else if (this.lastAppLifecycleState != appLifecycleState) {
            // A move from LAUNCH straight to RESUME is not reported to Ennor
            if (this.lastAppLifecycleState != AppLifecycleState.LAUNCH || appLifecycleState != AppLifecycleState.RESUME) {
                Logger.Companion.logVerbose$default(Logger.Companion, null, "Sending AppLifecycleState to Ennor - " + appLifecycleState, null, 5);
                HashMap<String, String> map = new HashMap<>();
                Ennor.getInstance().appLifecycleStateChanged(appLifecycleState, EnumSet.of(StartupFlags.SERVICE_CONFIG), map);
            }
            // Recorded even when the LAUNCH to RESUME report is skipped, so a repeated RESUME
            // afterwards is a no-op.
            this.lastAppLifecycleState = appLifecycleState;
        }
    }
}
