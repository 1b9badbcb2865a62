// Stands in for Google Play services' cast module on the phone (not on this host): a session's
// state that the module keeps for the cast framework's Session.
package standin.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.Session;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** A session's id, category and connection state. */
@Implements(value = Session.class, isInAndroidSdk = false)
public class ShadowSession {
    enum State { CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED }

    private String category;
    private String sessionId;
    private State state = State.DISCONNECTED;

    @Implementation
    protected void __constructor__(Context context, String category, String sessionId) {
        this.category = category;
        this.sessionId = sessionId;
    }

    void setState(State state) {
        this.state = state;
    }

    @Implementation
    protected String getCategory() {
        return category;
    }

    @Implementation
    protected String getSessionId() {
        return sessionId;
    }

    @Implementation
    protected boolean isConnected() {
        return state == State.CONNECTED;
    }

    @Implementation
    protected boolean isConnecting() {
        return state == State.CONNECTING;
    }

    @Implementation
    protected boolean isDisconnecting() {
        return state == State.DISCONNECTING;
    }

    @Implementation
    protected boolean isDisconnected() {
        return state == State.DISCONNECTED;
    }

    /**
     * Never resuming or suspended here; the real session can be both.
     */
    @Implementation
    protected boolean isResuming() {
        return false;
    }

    @Implementation
    protected boolean isSuspended() {
        return false;
    }
}
