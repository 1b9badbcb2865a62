// Stands in for Google Play services' cast module on the phone (not on this host): the session
// manager that it runs for the cast framework.
package standin.cast;

import android.content.Context;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.zzam;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Starts a cast session on the receiver the user picks ({@link #startSession(CastReceiver)}) and
 * ends it, telling the listeners each step on the main thread, as the framework does.
 */
@Implements(value = SessionManager.class, isInAndroidSdk = false)
public class ShadowSessionManager {
    private Context context;
    private final List<SessionManagerListener<Session>> listeners = new CopyOnWriteArrayList<>();
    private CastSession current;

    static ShadowSessionManager of(SessionManager manager) {
        return Shadow.extract(manager);
    }

    @Implementation
    protected void __constructor__(zzam manager, Context context) {
        this.context = context;
    }

    @Implementation
    protected void addSessionManagerListener(SessionManagerListener<Session> listener) {
        if (listener == null) {
            throw new NullPointerException("SessionManagerListener can't be null");
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Implementation
    @SuppressWarnings("unchecked")
    protected <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
        // The type argument is ignored, so the listener hears sessions of any class, whereas the
        // library passes it only sessions of the given type.
        addSessionManagerListener((SessionManagerListener<Session>) listener);
    }

    @Implementation
    protected void removeSessionManagerListener(SessionManagerListener<Session> listener) {
        listeners.remove(listener);
    }

    @Implementation
    @SuppressWarnings("unchecked")
    protected <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
        listeners.remove(listener);
    }

    @Implementation
    protected CastSession getCurrentCastSession() {
        return current;
    }

    @Implementation
    protected Session getCurrentSession() {
        return current;
    }

    /** Ends the current session: its listeners hear it ending, then ended (error 0). */
    @Implementation
    protected void endCurrentSession(boolean stopCasting) {
        CastSession session = current;
        if (session == null) {
            return;
        }
        ShadowSession shadow = Shadow.extract(session);
        shadow.setState(ShadowSession.State.DISCONNECTING);
        for (SessionManagerListener<Session> listener : listeners) {
            listener.onSessionEnding(session);
        }
        if (stopCasting) {
            ((ReceiverCastSession) session).receiver().stopApp();
        }
        shadow.setState(ShadowSession.State.DISCONNECTED);
        current = null;
        for (SessionManagerListener<Session> listener : listeners) {
            listener.onSessionEnded(session, 0);
        }
        castStateChanged();
    }

    /**
     * What the media-route chooser does when the user picks a receiver: a cast session of the
     * options' receiver app starts on it.
     */
    public CastSession startSession(CastReceiver receiver) {
        if (current != null) {
            endCurrentSession(true);
        }
        ShadowCastContext castContext = ShadowCastContext.shared();
        CastOptions options = castContext.getCastOptions();
        ReceiverCastSession session = new ReceiverCastSession(context,
                CastMediaControlIntent.categoryForCast(options.getReceiverApplicationId()), UUID.randomUUID().toString(), options);
        ShadowSession shadow = Shadow.extract(session);
        current = session;
        shadow.setState(ShadowSession.State.CONNECTING);
        for (SessionManagerListener<Session> listener : listeners) {
            listener.onSessionStarting(session);
        }
        castStateChanged();
        session.connect(receiver, options.getReceiverApplicationId());
        shadow.setState(ShadowSession.State.CONNECTED);
        for (SessionManagerListener<Session> listener : listeners) {
            listener.onSessionStarted(session, session.getSessionId());
        }
        castStateChanged();
        return session;
    }

    int castState() {
        if (current == null) {
            return CastState.NOT_CONNECTED;
        }
        return current.isConnected() ? CastState.CONNECTED : CastState.CONNECTING;
    }

    private void castStateChanged() {
        ShadowCastContext castContext = ShadowCastContext.shared();
        if (castContext != null) {
            castContext.castStateChanged();
        }
    }
}
