// Stands in for Google Play services' cast module on the phone (not on this host): the link of a
// cast session to its receiver device, which the module holds for the cast framework.
package standin.cast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.internal.zzas;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A cast session on a {@link CastReceiver}: its messages go to the receiver, the receiver's come
 * back to the callbacks set for their namespace on the main thread, and its remote media client
 * drives the receiver's player. (The framework's CastSession is subclassed rather than shadowed:
 * Robolectric cannot instrument its constructor.)
 */
public class ReceiverCastSession extends CastSession {
    private CastReceiver receiver;
    private RemoteMediaClient remoteMediaClient;
    private final Map<String, Cast.MessageReceivedCallback> callbacks = new ConcurrentHashMap<>();

    ReceiverCastSession(Context context, String category, String sessionId, CastOptions options) {
        super(context, category, sessionId, options, null, null);
    }


    /** Connects the session to the receiver, which launches the receiver app. */
    void connect(CastReceiver receiver, String appId) {
        this.receiver = receiver;
        remoteMediaClient = ReflectionHelpers.callConstructor(RemoteMediaClient.class, ClassParameter.from(zzas.class, null));
        ShadowRemoteMediaClient.of(remoteMediaClient).attach(receiver);
        receiver.launch(this, appId);
    }

    CastReceiver receiver() {
        return receiver;
    }

    /** A message from the receiver app, delivered on the main thread to the callbacks of its namespace. */
    void deliver(String namespace, String message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Cast.MessageReceivedCallback callback = callbacks.get(namespace);
            if (callback != null && isConnected()) {
                callback.onMessageReceived(receiver.device(), namespace, message);
            }
        });
    }

    @Override
    public CastDevice getCastDevice() {
        return receiver == null ? null : receiver.device();
    }

    @Override
    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }

    @Override
    public PendingResult<Status> sendMessage(String namespace, String message) {
        if (!isConnected()) {
            throw new IllegalStateException("Not connected to a device");
        }
        receiver.onMessage(namespace, message);
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    @Override
    public void setMessageReceivedCallbacks(String namespace, Cast.MessageReceivedCallback callback) {
        if (!isConnected()) {
            throw new IllegalStateException("Not connected to a device");
        }
        if (callback == null) {
            callbacks.remove(namespace);
        } else {
            callbacks.put(namespace, callback);
        }
    }

    @Override
    public void removeMessageReceivedCallbacks(String namespace) {
        callbacks.remove(namespace);
    }

    /**
     * Ignored here, so no Cast.Listener ever hears of application status or volume, unlike the
     * framework, which calls them.
     */
    @Override
    public void addCastListener(Cast.Listener listener) {
    }

    @Override
    public void removeCastListener(Cast.Listener listener) {
    }

    /**
     * Null here even when connected, unlike the framework.
     */
    @Override
    public ApplicationMetadata getApplicationMetadata() {
        return null;
    }

    @Override
    public String getApplicationStatus() {
        return receiver == null ? null : receiver.appStatus();
    }

    /**
     * Fixed at unmuted and full volume here; the framework reports the device's values.
     */
    @Override
    public boolean isMute() {
        return false;
    }

    @Override
    public double getVolume() {
        return 1.0;
    }
}
