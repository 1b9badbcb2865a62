// Stands in for a Cast receiver (a TV with a cast dongle) on the phone's Wi-Fi and the service's
// receiver app that it runs (a device and an app not to be had here).
package standin.cast;

import android.os.SystemClock;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import standin.ennor.EnnorSdk;

/**
 * The one receiver on the network. The user picks it ({@link #select}) and a cast session starts
 * on it, launching the receiver app. The app boots on the custom channel's VZ_REQUEST_BOOTUP when
 * the cast token in it is one the SDK issued (VZ_RESPONSE_BOOTUP_SUCCESS; with no token
 * VZ_RESPONSE_BOOTUP_FAILED, with an unknown one VZ_ERROR_RESPONSE); media loaded on it plays once
 * it has booted (VZ_RESPONSE_PLAY_SUCCESS), and its player reports each change of status; its
 * position moves on with the clock while it plays, up to the media's duration; media played to its
 * end ({@link #playToEnd}) is reported with VZ_RESPONSE_MEDIA_FINISHED.
 */
public final class CastReceiver {
    public static final String DEVICE_ID = "standin-receiver-0001";
    public static final String FRIENDLY_NAME = "Living Room TV";
    public static final String MODEL_NAME = "Chromecast";

    private static CastReceiver instance;

    private final CastDevice device;
    private final List<String> messages = new ArrayList<>();
    private ReceiverCastSession session;
    private String appId;
    private JSONObject bootup;
    private MediaInfo media;
    private long position;
    /** The clock (ms) when position was last set; the player moves on from it while playing. */
    private long positionSetAt;
    private int playerState = MediaStatus.PLAYER_STATE_IDLE;
    private Consumer<Boolean> playerStatusListener;
    /** The custom channel: the namespace of the app's bootup, where the receiver app answers. */
    private String lastNamespace;

    public static synchronized CastReceiver get() {
        if (instance == null) {
            instance = new CastReceiver();
        }
        return instance;
    }

    static synchronized void reset() {
        instance = null;
    }

    private CastReceiver() {
        device = ReflectionHelpers.callConstructor(CastDevice.class,
                ClassParameter.from(String.class, DEVICE_ID), ClassParameter.from(String.class, ""),
                ClassParameter.from(String.class, FRIENDLY_NAME), ClassParameter.from(String.class, MODEL_NAME),
                ClassParameter.from(String.class, "1.0"), ClassParameter.from(int.class, 8009),
                ClassParameter.from(List.class, new ArrayList<>()),
                ClassParameter.from(int.class, CastDevice.CAPABILITY_VIDEO_OUT | CastDevice.CAPABILITY_AUDIO_OUT),
                ClassParameter.from(int.class, 0), ClassParameter.from(String.class, null),
                ClassParameter.from(String.class, null), ClassParameter.from(int.class, 0),
                ClassParameter.from(String.class, null), ClassParameter.from(byte[].class, null),
                ClassParameter.from(String.class, null), ClassParameter.from(boolean.class, false),
                ClassParameter.from(com.google.android.gms.cast.internal.zzz.class, null));
    }

    /** The user picks this receiver in the media-route chooser: a cast session starts on it. */
    public CastSession select() {
        SessionManager manager = CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getSessionManager();
        return ShadowSessionManager.of(manager).startSession(this);
    }

    public CastDevice device() {
        return device;
    }

    /** The receiver app running, or null. */
    public synchronized String runningApp() {
        return appId;
    }

    /** The messages the receiver app got on its custom channel, in order. */
    public synchronized List<String> messages() {
        return new ArrayList<>(messages);
    }

    /** The event data of the bootup request the receiver app accepted, or null. */
    public synchronized JSONObject bootup() {
        return bootup;
    }

    synchronized String appStatus() {
        return appId == null ? null : (bootup == null ? "Ready to cast" : "Casting");
    }

    synchronized void launch(ReceiverCastSession session, String appId) {
        this.session = session;
        this.appId = appId;
    }

    synchronized void stopApp() {
        session = null;
        appId = null;
        bootup = null;
        stopMedia();
    }

    void setPlayerStatusListener(Consumer<Boolean> listener) {
        playerStatusListener = listener;
    }

    /** A message of the phone's app on a namespace of the receiver app. */
    synchronized void onMessage(String namespace, String message) {
        messages.add(message);
        try {
            JSONObject request = new JSONObject(message);
            if (!"VZ_CUSTOM_EVENT".equals(request.optString("eventType"))
                    || !"VZ_REQUEST_BOOTUP".equals(request.optString("eventName"))) {
                return;
            }
            JSONObject data = request.optJSONObject("eventData");
            String token = data == null ? "" : data.optString("ct");
            if (token.isEmpty()) {
                reply(namespace, event("VZ_RESPONSE_BOOTUP_FAILED"));
            } else if (!EnnorSdk.get().castTokens().contains(token)) {
                JSONObject error = new JSONObject().put("message", "This device is not authorised to cast.")
                        .put("dispCode", "CAST-401").put("isThirdPartySDK", false);
                reply(namespace, event("VZ_ERROR_RESPONSE").put("eventData", new JSONObject().put("error", error)));
            } else {
                bootup = data;
                reply(namespace, event("VZ_RESPONSE_BOOTUP_SUCCESS"));
                if (media != null && playerState == MediaStatus.PLAYER_STATE_BUFFERING) {
                    play(namespace);
                }
            }
        } catch (JSONException e) {
            // Not a message of the receiver app's protocol: ignored, as the receiver app does.
        }
    }

    /** Media loaded on the receiver's player: it plays at once when the app has booted, else waits. */
    synchronized void load(MediaInfo info, long startPosition, boolean autoplay) {
        media = info;
        setPosition(Math.max(0, startPosition));
        // Loaded media stays BUFFERING here until it plays, even when autoplay is false. A Cast
        // receiver given autoplay false settles in PAUSED once the media has loaded.
        playerState = MediaStatus.PLAYER_STATE_BUFFERING;
        statusChanged(true);
        if (bootup != null && autoplay) {
            play(null);
        }
    }

    private void play(String namespace) {
        setPosition(position());
        playerState = MediaStatus.PLAYER_STATE_PLAYING;
        statusChanged(false);
        try {
            reply(namespace, event("VZ_RESPONSE_PLAY_SUCCESS"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized void setPlaying(boolean playing) {
        if (media != null) {
            setPosition(position());
            playerState = playing ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED;
            statusChanged(false);
        }
    }

    synchronized void seek(long to) {
        if (media != null) {
            setPosition(Math.max(0, to));
            statusChanged(false);
        }
    }

    /** The media plays to its end: the player goes idle (finished) and the receiver app tells the phone. */
    public synchronized void playToEnd() throws JSONException {
        if (media != null) {
            setPosition(Math.max(position(), media.getStreamDuration()));
            playerState = MediaStatus.PLAYER_STATE_IDLE;
            statusChanged(false);
            reply(null, event("VZ_RESPONSE_MEDIA_FINISHED"));
        }
    }

    synchronized void stopMedia() {
        boolean had = media != null;
        media = null;
        position = 0;
        playerState = MediaStatus.PLAYER_STATE_IDLE;
        if (had) {
            statusChanged(true);
        }
    }

    /** The player's status, or null when no media is loaded. */
    public synchronized MediaStatus mediaStatus() {
        if (media == null) {
            return null;
        }
        // Every load reports media session id 1 in this stub. A Cast receiver gives each load a
        // new media session id.
        return new MediaStatus.Builder().setMediaInfo(media).setPlayerState(playerState)
                .setStreamPosition(position()).setMediaSessionId(1)
                .setSupportedMediaCommands(MediaStatus.COMMAND_PAUSE | MediaStatus.COMMAND_SEEK).build();
    }

    /** Where the player is: where it was set, plus the time since while playing, within the media. */
    private long position() {
        if (playerState != MediaStatus.PLAYER_STATE_PLAYING) {
            return position;
        }
        long at = position + SystemClock.elapsedRealtime() - positionSetAt;
        return media.getStreamDuration() > 0 ? Math.min(media.getStreamDuration(), at) : at;
    }

    private void setPosition(long to) {
        position = to;
        positionSetAt = SystemClock.elapsedRealtime();
    }

    private void statusChanged(boolean metadataChanged) {
        if (playerStatusListener != null) {
            playerStatusListener.accept(metadataChanged);
        }
    }

    private static JSONObject event(String name) throws JSONException {
        return new JSONObject().put("eventType", "VZ_CUSTOM_EVENT").put("eventName", name);
    }

    private void reply(String namespace, JSONObject message) {
        if (namespace != null) {
            lastNamespace = namespace;
        }
        if (session != null && lastNamespace != null) {
            session.deliver(lastNamespace, message.toString());
        }
    }
}
