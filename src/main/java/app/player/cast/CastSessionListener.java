/*
 * Reacts to cast session lifecycle callbacks for a player activity. Every callback rejects a null
 * session with Kotlin's null-parameter exception and logs under the CHROMECAST tag, and some also
 * change shared state kept in static fields of CastPlayUtil. Start and resume both run
 * connectToCast, which stamps the session id onto the shared CastMetadata and executes a new
 * CastPlayUtil task, then record device metrics and set isPlaybackStarted. Ending flushes session
 * metrics and clears the session only while that flag is set, so it pairs with an earlier start or
 * resume. Connect, end and failure callbacks invalidate the activity's options menu so its cast
 * items are rebuilt.
 */
package app.player.cast;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.pelvatix.streamtv.mobile.player.ui.base.PlayerBaseActivity;

import app.crash.schedule.AnalyticsTracker;
import app.cast.CastCustomChannel;
import app.cast.CastMetadata;
import app.cast.CastPlayUtil;
import app.error2.Logger;
import app.analytics.SessionParams;
import app.util2.StringHelper;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class CastSessionListener implements SessionManagerListener {
    /**
     * Activity whose options menu is invalidated on connect, end and failure, and which is
     * notified when a session starts.
     */
    public final PlayerBaseActivity activity;

    /**
     * Called from onSessionStarted and onSessionResumed; it reads the current session from
     * CastPlayUtil rather than taking the callback's session argument.
     */
    public final void connectToCast() {
        CastSession castSession = CastPlayUtil.Companion.getCastSession();
        StringBuilder sb = StringHelper.newBuilderWithString("Device Id: ");
        CastDevice castDevice;
        String deviceId;
        // Both the device and the session may be absent, in which case null is written into the
        // log line instead of an id.
        if (castSession != null && (castDevice = castSession.getCastDevice()) != null) {
            deviceId = castDevice.getDeviceId();
        } else {
            deviceId = null;
        }
        Logger.Companion.printLog("CHROMECAST", 7,
                sb.append(deviceId).append("    Session Id: ").append(castSession != null ? castSession.getSessionId() : null).toString());
        // Lazily create the shared cast metadata holder
        if (CastPlayUtil.currentMediaSource == null) {
            CastPlayUtil.currentMediaSource = new CastMetadata();
        }
        CastMetadata castMetadata = CastPlayUtil.currentMediaSource;
        if (castMetadata != null) {
            // With no session the id is overwritten with null, so a stale id from an earlier
            // session is not kept.
            castMetadata.sessionId = castSession != null ? castSession.getSessionId() : null;
        }
        CastCustomChannel channel = CastCustomChannel.Companion.getInstance();
        // Extras come from the custom channel singleton, or null is passed when no channel
        // instance exists yet.
        new CastPlayUtil(0, true, channel != null ? channel.getExtras() : null).execute();
        Logger.Companion.logVerbose$default(Logger.Companion, "CHROMECAST", "PlayerBaseActivity application connected()", null, 4);
        // Makes Android rebuild the options menu so cast-dependent items match the new connection.
        this.activity.invalidateOptionsMenu();
    }

    @Override
    public void onSessionSuspended(Session session, int reason) {

        // Kotlin's checkNotNullParameter throws a NullPointerException naming the parameter, so
        // the throw after it is never reached; every callback below opens with the same guard.
        if (session == 
        
        null) {
                Intrinsics.checkNotNullParameter(session, "session");
                throw null;


        }
            // Suspension is only logged; no shared cast state is changed.
            String message = "PlayerBaseActivity session suspended with reason: " + reason;
            Logger.Companion.printLog("CHROMECAST", 7, message);


    }

    @Override
    public void onSessionResuming(Session session, String sessionId) {

        if (session == 
                null) {
                Intrinsics.checkNotNullParameter(session, "session");
                throw null;


        }

        // The sessionId argument is also required to be non-null, although only
        // session.getSessionId() is logged.
        if (sessionId == 
                null) {
                Intrinsics.checkNotNullParameter(sessionId, "sessionId");
                throw null;


        }
        Logger.Companion.printLog("CHROMECAST", 7,
                StringHelper.newBuilderWithString("PlayerBaseActivity session resuming:").append(session.getSessionId()).toString());
    }

    @Override
    public void onSessionEnded(Session session, int error) {

        if (session == 
        
        null) {
                Intrinsics.checkNotNullParameter(session, "session");
                throw null;


        }

        String err = StringHelper.concat("PlayerBaseActivity session ended with error = ", error);
        Logger.Companion.logVerbose$default(Logger.Companion, "CHROMECAST", err, null, 4);
        CastPlayUtil.Companion companion = CastPlayUtil.Companion;
        // Metrics are flushed and the session cleared once per started playback: the flag is reset
        // here, so a repeated end callback skips this block.
        if (CastPlayUtil.isPlaybackStarted) {
            companion.putCastSessionMetrics();
            CastPlayUtil.isPlaybackStarted = false;
            companion.clearCastSession();
        }

        // Menu refresh and analytics tracking run whether or not playback had started.
        this.activity.invalidateOptionsMenu();
        AnalyticsTracker.Events.track(err);

    }

    @Override
    public void onSessionStarted(Session session, String sessionId) {

        if (session == 
                null) {
            Intrinsics.checkNotNullParameter(session, "session");
            throw null;


        }

        if (sessionId == 
                null) {
            Intrinsics.checkNotNullParameter(sessionId, "sessionId");
            throw null;


        }
        Logger.Companion.logVerbose$default(Logger.Companion, "CHROMECAST", "PlayerBaseActivity session started ", null, 4);
        // connectToCast runs before isPlaybackStarted is set, so the flag turns true only after
        // the session id is stamped and the cast task executed.
        this.connectToCast();
        CastPlayUtil.Companion companion = CastPlayUtil.Companion;
        companion.putSessionDeviceMetrics();
        CastPlayUtil.isPlaybackStarted = true;
        CastPlayUtil.shouldShowMiniController = false;
        // A new session clears the remembered last play id and hides the mini controller.
        CastPlayUtil.lastPlayId = "";
        PlayerBaseActivity.onCastSessionStarted(this.activity);
        AnalyticsTracker.Events.track("PlayerBaseActivity session started");
    }



    @Override
    public void onSessionStartFailed(Session session, int error) {

        if (session == 
                null) {
            Intrinsics.checkNotNullParameter(session, "session");
            throw null;


        }
        String err = StringHelper.concat("PlayerBaseActivity session start failed with error = ", error);
        Logger.Companion.logVerbose$default(Logger.Companion, "CHROMECAST", err, null, 4);
        this.activity.invalidateOptionsMenu();
        CastPlayUtil.Companion companion = CastPlayUtil.Companion;
        // Only the error code is reported; unlike onSessionEnded, no playback flag or session
        // state is reset.
        companion.reportCastStartFailure(error);
    }

    @Override
    public void onSessionResumed(Session session, boolean wasSuspended) {
        // The cast comes before the null check: a null session passes the cast and is rejected
        // below, while a session that is not a CastSession throws ClassCastException here.
        CastSession castSession = (CastSession) session;
        if (session == 
                null) {
            Intrinsics.checkNotNullParameter(session, "session");
            throw null;


        }
        String message = "PlayerBaseActivity session resumed wasSuspended = " + wasSuspended;
        Logger.Companion.logVerbose$default(Logger.Companion, "CHROMECAST", message, null, 4);
        CastPlayUtil.Companion companion = CastPlayUtil.Companion;
        // Repeats the start steps, except that lastPlayId is kept and the activity is not
        // notified.
        this.connectToCast();
        CastPlayUtil.shouldShowMiniController = false;
        companion.putSessionDeviceMetrics();
        CastPlayUtil.isPlaybackStarted = true;
        try {
            if (false) {
                throw (IOException) null;
            }
            // The same channel singleton supplies both the namespace and the callback object; both
            // are null when no instance exists.
            CastCustomChannel channel = CastCustomChannel.Companion.getInstance();
            String namespace = channel != null ? channel.getCastChannelName() : null;
            CastCustomChannel callbacks = CastCustomChannel.Companion.getInstance();
            // The channel registration below must run on the main thread.
            // With no cast API on the session, no channel callbacks are registered.
            castSession.setMessageReceivedCallbacks(namespace, callbacks);
        } catch (IOException e) {
            // A registration failure is only logged; the session stays resumed with
            // isPlaybackStarted already true.
            Logger.Companion.logApiFailure$default(Logger.Companion, "CHROMECAST", "PlayerBaseActivity Exception while creating channel", null, 4);

        }

    }

    @Override
    public void onSessionResumeFailed(Session session, int error) {
        if (session == 
        
        null) {
                Intrinsics.checkNotNullParameter(session, "session");
                throw null;


        }

        String errorMsg = StringHelper.concat("PlayerBaseActivity session resumed failed  error = ", error);
        Logger.Companion.logVerbose$default(Logger.Companion, "CHROMECAST", errorMsg, null, 4);
        this.activity.invalidateOptionsMenu();
        CastPlayUtil.Companion companion = CastPlayUtil.Companion;

        // Error details go into the shared params map, and then the same key list is passed to
        // clearKeys.
        SessionParams.params.put("castSessionId", companion.getSessionId());
        SessionParams.params.put("castDeviceId", companion.getDeviceId());
        SessionParams.params.put("castDeviceType", "chromecast");
        SessionParams.params.put("errorCode", String.valueOf(error));
        SessionParams.params.put("castDeviceType", "CAST_SESSION_RESUME_FAILED");
        SessionParams.Tracker.clearKeys(new String[]{"castSessionId", "castDeviceId", "castDeviceType", "errorCode", "castDeviceType"});
    }

    @Override
    public void onSessionStarting(Session session) {
        if (session == 
                null) {
            Intrinsics.checkNotNullParameter(session, "session");
            throw null;


        }

        // Starting is only logged; state changes wait for onSessionStarted.
        Logger.Companion.printLog("CHROMECAST", 7,
                StringHelper.newBuilderWithString("PlayerBaseActivity session starting:").append(session.getSessionId()).toString());
    }

    @Override
    public void onSessionEnding(Session session) {

        if (session == 
                null) {
            Intrinsics.checkNotNullParameter(session, "session");
            throw null;


        }

        Logger.Companion.printLog("CHROMECAST", 7,
                StringHelper.newBuilderWithString("PlayerBaseActivity session ending:").append(session.getSessionId()).toString());
    }

    public CastSessionListener(PlayerBaseActivity activity) {
        this.activity = activity;

    }
}
