package app.cast.controls;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.analytics.tracker.AnalyticsTracker;
import app.core.ui.ViewReferences;

import app.error2.Logger;
import app.cast.CastPlayUtil;

import j.d.b.c.d.s.d;
import j.d.b.c.d.s.n;
import j.d.b.c.d.s.p;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

/**
 * Cast session callbacks; most only reject a null session, while start, ending and end also log,
 * and end also tears down player state.
 */
public final class CastSessionListener implements p {
    @Override
    public void h(n session, String s) {
        if ((d) session == null) {
            Intrinsics.checkNotNullParameter(session, "castSession");
            throw null;
        } else if (s == null) {
            Intrinsics.checkNotNullParameter(s, "s");
            throw null;
        } else {
            // Logged only once the session and the string argument have both passed the null
            // checks.
            AnalyticsTracker.logger.log("CCEC ChromeCast session started");
        }
    }

    @Override
    public void d(n session, int value) {
        if ((d) session == null) {
            Intrinsics.checkNotNullParameter(session, "castSession");
            throw null;
        }
    }

    @Override
    public void e(n session, String s) {
        if ((d) session == null) {
            Intrinsics.checkNotNullParameter(session, "castSession");
            throw null;
        } else if (s == null) {
            Intrinsics.checkNotNullParameter(s, "s");
            throw null;
        }
    }

    @Override
    public void j(n session, int value) {
        if ((d) session == null) {
            Intrinsics.checkNotNullParameter(session, "castSession");
            throw null;
        }
    }

    @Override
    public void k(n session, boolean flag) {
        if ((d) session == null) {
            Intrinsics.checkNotNullParameter(session, "castSession");
            throw null;
        }
    }

    @Override
    public void m(n session, int value) {
        if ((d) session == null) {
            Intrinsics.checkNotNullParameter(session, "castSession");
            throw null;
        }
    }

    @Override
    public void n(n session) {
        if ((d) session == null) {
            Intrinsics.checkNotNullParameter(session, "castSession");
            throw null;
        }
    }

    @Override
    public void o(n session) {
        d castSession = (d) session;

        if (castSession == null) {
            Intrinsics.checkNotNullParameter(castSession, "castSession");
            throw null;
        } else {
            Logger.Companion logger = Logger.companion;
            StringBuilder message = new StringBuilder();
            message.append("CCEC ChromeCast session ending value = ");
            message.append(castSession);
            // Verbose log only; the actual cleanup happens in f when the session has ended.
            Logger.Companion.logVerbose$default(logger, "CHROMECAST", message.toString(), null, 4);
        }
    }

    @Override
    public void f(n session, int value) {
        if ((d) session == null) {
            Intrinsics.checkNotNullParameter(session, "castSession");
            throw null;
        } else {
            Logger.companion.printLog("CHROMECAST", 7, "CCEC ChromeCast session ended value = " + value);
            // Cast state is reset only if playback had started; the flag is cleared so a later end
            // does not repeat the reset.
            if (CastPlayUtil.playbackStarted) {
                CastPlayUtil.companion.clearCastState();
                CastPlayUtil.playbackStarted = false;
                CastPlayUtil.companion.loadCastMetadata();
            }

            WeakReference<Context> contextReference = ViewReferences.contextReference;
            Context context;
            if (contextReference != null) {
                context = contextReference.get();
            } else {
                context = null;
            }
            // A missing or already collected context throws, and then the close broadcast and the
            // analytics log are skipped.
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Ask the player screen to close now that the cast session is over.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.pelvatix.streamtv.mobile.receiver.CLOSE_PLAYER"));
            AnalyticsTracker.logger.log("CCEC ChromeCast session ended with value ".concat(String.valueOf(value)));
        }
    }
}
