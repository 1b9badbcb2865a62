/*
 * Handles Cast framework session callbacks but acts only on start, ending and end. Start and end
 * are recorded through AnalyticsTracker.logger, and ending is logged verbosely. The end callback
 * also resets shared playback state in CastPlayUtil and broadcasts a close request to the player
 * screen. Every callback first turns a null session into a NullPointerException, and the two that
 * take a string id do the same for a null id; the other callbacks do nothing else. The end handler
 * reads its context from the shared weak reference in ViewReferences, so a context must still be
 * held there when a session ends.
 */
package app.cast.controls;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.crash.schedule.AnalyticsTracker;
import app.core.ui.ViewReferences;

import app.error2.Logger;
import app.cast.CastPlayUtil;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class CastSessionListener implements SessionManagerListener {
    @Override
    public void onSessionStarted(Session session, String s) {
        // The cast runs before the null check, so a null session still reaches the
        // NullPointerException branch, while a non-null Session that is not a CastSession fails
        // with ClassCastException before any check.
        if ((CastSession) session == null) {
            Intrinsics.checkNotNullParameter(session, "castSession");
            throw null;
        } else if (s == null) {
            Intrinsics.checkNotNullParameter(s, "s");
            throw null;
        } else {
            // Only the fact of the start is logged; neither the session nor the id string goes
            // into the message.
            AnalyticsTracker.logger.log("CCEC ChromeCast session started");
        }
    }

    @Override
    public void onSessionSuspended(Session session, int value) {
        if ((CastSession) session == null) {
            Intrinsics.checkNotNullParameter(session, "castSession");
            throw null;
        }
    }

    @Override
    public void onSessionResuming(Session session, String s) {
        if ((CastSession) session == null) {
            Intrinsics.checkNotNullParameter(session, "castSession");
            throw null;
        } else if (s == null) {
            Intrinsics.checkNotNullParameter(s, "s");
            throw null;
        }
    }

    @Override
    public void onSessionStartFailed(Session session, int value) {
        if ((CastSession) session == null) {
            Intrinsics.checkNotNullParameter(session, "castSession");
            throw null;
        }
    }

    @Override
    public void onSessionResumed(Session session, boolean flag) {
        if ((CastSession) session == null) {
            Intrinsics.checkNotNullParameter(session, "castSession");
            throw null;
        }
    }

    @Override
    public void onSessionResumeFailed(Session session, int value) {
        if ((CastSession) session == null) {
            Intrinsics.checkNotNullParameter(session, "castSession");
            throw null;
        }
    }

    @Override
    public void onSessionStarting(Session session) {
        if ((CastSession) session == null) {
            Intrinsics.checkNotNullParameter(session, "castSession");
            throw null;
        }
    }

    @Override
    public void onSessionEnding(Session session) {
        CastSession castSession = (CastSession) session;

        if (castSession == null) {
            Intrinsics.checkNotNullParameter(castSession, "castSession");
            throw null;
        } else {
            Logger.Companion logger = Logger.companion;
            StringBuilder message = new StringBuilder();
            message.append("CCEC ChromeCast session ending value = ");
            // Appending the session uses its toString, so the message text depends on how
            // CastSession renders itself.
            message.append(castSession);
            // Verbose log only; the actual cleanup happens in onSessionEnded when the session has
            // ended.
            Logger.Companion.logVerbose$default(logger, "CHROMECAST", message.toString(), null, 4);
        }
    }

    @Override
    public void onSessionEnded(Session session, int value) {
        if ((CastSession) session == null) {
            Intrinsics.checkNotNullParameter(session, "castSession");
            throw null;
        } else {
            // The int is the status the Cast framework passes with the end; it goes into this log
            // line and into the analytics line below.
            Logger.companion.printLog("CHROMECAST", 7, "CCEC ChromeCast session ended value = " + value);
            // The cleanup runs only when CastPlayUtil says playback had started. Resetting the
            // flag right after clearing the values means a second end callback skips this block.
            if (CastPlayUtil.isPlaybackStarted) {
                CastPlayUtil.companion.clearlCastSessionValues();
                CastPlayUtil.isPlaybackStarted = false;
                CastPlayUtil.companion.loadCastMetadata();
            }

            // A missing reference and a context that has already been collected both yield null
            // here.
            WeakReference<Context> contextReference = ViewReferences.contextRef;
            Context context;
            if (contextReference != null) {
                context = contextReference.get();
            } else {
                context = null;
            }
            // With no context the method stops in a NullPointerException, so neither the close
            // broadcast nor the analytics line below happens.
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Ask the player screen to close now that the cast session is over.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.pelvatix.streamtv.mobile.receiver.CLOSE_PLAYER"));
            // The analytics entry is written only after the close broadcast has been sent.
            AnalyticsTracker.logger.log("CCEC ChromeCast session ended with value ".concat(String.valueOf(value)));
        }
    }
}
