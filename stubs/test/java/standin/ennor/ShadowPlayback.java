// Stands in for the native SDK libennor.so (not to be had): Playback's djinni proxy, the SDK's
// playback session, which validates a play request and drives the platform's player.
package standin.ennor;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.valsatec.ennor.djinni.CastTokenAsyncRequest;
import com.valsatec.ennor.djinni.ErrorCode;
import com.valsatec.ennor.djinni.FiosPlayer;
import com.valsatec.ennor.djinni.NativePlayerCallback;
import com.valsatec.ennor.djinni.NativePlayerCallbackListener;
import com.valsatec.ennor.djinni.PalPlatform;
import com.valsatec.ennor.djinni.PlayHeadPositionInfo;
import com.valsatec.ennor.djinni.Playback;
import com.valsatec.ennor.djinni.PlaybackErrorInfo;
import com.valsatec.ennor.djinni.PlaybackInfo;
import com.valsatec.ennor.djinni.PlaybackListener;
import com.valsatec.ennor.djinni.PlaybackState;
import com.valsatec.ennor.djinni.PlaybackType;
import com.valsatec.ennor.djinni.ScreenCaptureType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.device.VideoDecoder;

/**
 * play(PlaybackInfo) asks the backend's streaming service for the title's manifest
 * ({@code /stream/<asset id>.mpd}): a title not paid for (403) or unknown (404) ends in onError; a title
 * whose rating the account's parental controls limit ({@link OttAccountSettings#blocks}) ends in onError
 * PLAYBACK_FAIL_PARENTAL_VALIDATION until the app answers the PIN check; otherwise it reports
 * onPlaybackValidationComplete; a downloaded title (LOCAL_VOD_STREAM) is not asked of the backend.
 * When the app's player screen is ready (validationErrorHandled) it has the platform set its player
 * up on the app's surface (initializeSdk), hands the stream URL to PalPlatform.getFiosPlayer()
 * (play; playLocal with the asset id for a downloaded title) and reports playback started. Pause,
 * resume, seek, captions and stop go to the player too (a stop ends the session, which the
 * PlaybackListener hears as onPlaybackStopped); the player's own reports (its
 * NativePlayerCallbackListener: the end of playback, errors) are relayed to the PlaybackListener.
 * While a title plays, its play head keeps time with the player's clock (held on pause, moved by a
 * seek, ending at the title's length) and is reported to the PlaybackListener each second.
 */
@Implements(className = "com.valsatec.ennor.djinni.Playback$CppProxy", isInAndroidSdk = false)
public class ShadowPlayback {

    private PlaybackListener listener;
    private PlaybackInfo info;
    private String url = "";
    private PlaybackState state = PlaybackState.STOPPED;
    private long durationSecs;
    private long positionSecs;
    /** The player's clock (ms) when positionSecs was last set; the head moves on from it while playing. */
    private long positionSetAt;
    /** The stream of a title that waits for the PIN check, or null. */
    private String pinPendingUrl;
    private boolean captions;

    @Implementation
    protected static Playback getInstance() {
        return (Playback) EnnorSdk.get().proxy("Playback$CppProxy");
    }

    @Implementation
    protected void native_setPlaybackListener(long ref, PlaybackListener playbackListener) {
        listener = playbackListener;
    }

    @Implementation
    protected void native_removePlaybackListener(long ref, PlaybackListener playbackListener) {
        if (listener == playbackListener) {
            listener = null;
        }
    }

    @Implementation
    protected void native_play(long ref, PlaybackInfo playbackInfo) {
        info = playbackInfo;
        url = "";
        state = PlaybackState.INITIATED;
        positionSecs = playbackInfo.getResumePointSecs();
        EnnorSdk.get().runNative(() -> validate(playbackInfo));
    }

    private void validate(PlaybackInfo playbackInfo) {
        PlaybackListener l = listener;
        if (l == null || playbackInfo != info) {
            return;
        }
        String assetId = playbackInfo.getPlaybackId();
        if (assetId == null || assetId.isEmpty()) {
            fail(ErrorCode.PLAYBACK_FAIL_INVALID_PARAM, 400);
            return;
        }
        if (playbackInfo.getAssetPlaybackType() == PlaybackType.LOCAL_VOD_STREAM) {
            // A downloaded title: the platform's player finds it on the device by its asset id.
            durationSecs = playbackInfo.getProgramDurationSecs();
            url = assetId;
            l.onPlaybackValidationComplete();
            return;
        }
        String streamUrl = ServiceConfigData.backendUrl() + "/stream/" + assetId + ".mpd";
        String manifest;
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(streamUrl).build()).execute()) {
            if (response.code() == 403) {
                fail(ErrorCode.PLAYBACK_FAIL_RENTAL_EXPIRED, 403);
                return;
            }
            if (!response.isSuccessful()) {
                fail(ErrorCode.PLAYBACK_FAIL_INVALID_HYDRA_RESPONSE, response.code());
                return;
            }
            manifest = response.body() == null ? "" : response.body().string();
        } catch (IOException e) {
            fail(ErrorCode.NETWORK_FAILURE, 0);
            return;
        }
        Matcher duration = Pattern.compile("mediaPresentationDuration=\"PT(\\d+)S\"").matcher(manifest);
        durationSecs = duration.find() ? Long.parseLong(duration.group(1)) : 0;
        Matcher rating = Pattern.compile("<Copyright>([^<]*)</Copyright>").matcher(manifest);
        String titleRating = rating.find() ? rating.group(1) : "";
        if (OttAccountSettings.get().blocks(Collections.singletonList(titleRating))) {
            // Not a failure: the session waits for the app's PIN check, with no stream yet.
            pinPendingUrl = streamUrl;
            l.onError(new PlaybackErrorInfo(ErrorCode.PLAYBACK_FAIL_PARENTAL_VALIDATION, 0, 0, "", "", false));
            return;
        }
        url = streamUrl;
        l.onPlaybackValidationComplete();
    }

    private void fail(ErrorCode code, int status) {
        state = PlaybackState.ERROR;
        PlaybackListener l = listener;
        if (l != null) {
            l.onError(new PlaybackErrorInfo(code, status, 0, "", "", false));
        }
    }

    @Implementation
    protected void native_setParentalPinVerificationResponse(long ref, boolean verified) {
        if (pinPendingUrl == null) {
            return;
        }
        String streamUrl = pinPendingUrl;
        pinPendingUrl = null;
        PlaybackListener l = listener;
        if (!verified) {
            state = PlaybackState.STOPPED;
        } else if (l != null) {
            url = streamUrl;
            EnnorSdk.get().runNative(l::onPlaybackValidationComplete);
        }
    }

    /** The app's player screen is up: the player gets the stream. */
    @Implementation
    protected void native_validationErrorHandled(long ref) {
        if (state != PlaybackState.INITIATED || url.isEmpty()) {
            return;
        }
        PalPlatform platform = EnnorSdk.get().palPlatform();
        if (platform == null) {
            fail(ErrorCode.PLAYBACK_FAIL_INVALID_PARAM, 0);
            return;
        }
        NativePlayerCallback callback = platform.getNativePlayerCallbackHandle();
        if (callback != null) {
            callback.setNativePlayerCallbackListener(new PlayerRelay());
        }
        // The platform sets its player up on the surface the app gave it (PalPlatformImpl.setUIViews).
        VideoDecoder.install();
        platform.initializeSdk();
        FiosPlayer player = platform.getFiosPlayer();
        // The player takes the start in seconds (PlayerInitializer).
        long start = positionSecs;
        String stream = url;
        boolean local = info.getAssetPlaybackType() == PlaybackType.LOCAL_VOD_STREAM;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (local) {
                player.playLocal(stream, "", start, false);
            } else {
                player.play(stream, start, false);
            }
        });
        state = PlaybackState.PLAYING;
        setPosition(start);
        PlaybackListener l = listener;
        if (l != null) {
            EnnorSdk.get().runNative(() -> {
                l.onBufferStarted();
                l.onPlaybackStarted(false);
                l.onBufferStopped();
            });
        }
        PlaybackInfo session = info;
        new Handler(Looper.getMainLooper()).postDelayed(() -> reportHead(session), 1000);
    }

    /** Each second of the player's clock while the session plays, the app hears its play head. */
    private void reportHead(PlaybackInfo session) {
        if (session != info || (state != PlaybackState.PLAYING && state != PlaybackState.PAUSED)) {
            return;
        }
        PlaybackListener l = listener;
        if (state == PlaybackState.PLAYING && l != null) {
            long head = head();
            EnnorSdk.get().runNative(() -> l.onPlayHeadChange(head));
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> reportHead(session), 1000);
    }

    /** The play head: where it was set, plus the player's time since while playing, within the title. */
    private synchronized long head() {
        if (state != PlaybackState.PLAYING) {
            return positionSecs;
        }
        long head = positionSecs + (SystemClock.elapsedRealtime() - positionSetAt) / 1000;
        return durationSecs > 0 ? Math.min(durationSecs, head) : head;
    }

    private synchronized void setPosition(long secs) {
        positionSecs = secs;
        positionSetAt = SystemClock.elapsedRealtime();
    }

    @Implementation
    protected PlaybackState native_getPlaybackState(long ref) {
        return state;
    }

    @Implementation
    protected PlaybackType native_getPlaybackType(long ref) {
        return info == null ? PlaybackType.VOD_STREAM : info.getAssetPlaybackType();
    }

    @Implementation
    protected String native_getPlaybackUrl(long ref) {
        return url;
    }

    @Implementation
    protected PlayHeadPositionInfo native_getCurrentHeadPosition(long ref) {
        return new PlayHeadPositionInfo(0, durationSecs, head());
    }

    @Implementation
    protected void native_pause(long ref) {
        if (state == PlaybackState.PLAYING) {
            setPosition(head());
            state = PlaybackState.PAUSED;
            player(FiosPlayer::pause);
        }
    }

    @Implementation
    protected void native_resume(long ref) {
        if (state == PlaybackState.PAUSED) {
            setPosition(positionSecs);
            state = PlaybackState.PLAYING;
            player(FiosPlayer::resume);
        }
    }

    /**
     * Moves the play head, kept within the title. The app hands over the position to go to, in
     * seconds (PlayerManager.seekBy), and that is what this takes it for.
     */
    @Implementation
    protected void native_seekRelative(long ref, long position) {
        if (state != PlaybackState.PLAYING && state != PlaybackState.PAUSED) {
            return;
        }
        long target = Math.max(0, Math.min(durationSecs, position));
        setPosition(target);
        // ExoPlayerWrapper.seekRelative takes the position to go to, in seconds.
        player(p -> p.seekRelative(target));
        PlaybackListener l = listener;
        if (l != null) {
            EnnorSdk.get().runNative(() -> l.onPlayHeadChange(target));
        }
    }

    @Implementation
    protected void native_setCc(long ref, short ccTrack, boolean enabled) {
        captions = enabled;
        player(p -> p.setCc(ccTrack, enabled));
    }

    @Implementation
    protected void native_stop(long ref) {
        if (state == PlaybackState.STOPPED) {
            return;
        }
        boolean started = state == PlaybackState.PLAYING || state == PlaybackState.PAUSED;
        setPosition(head());
        state = PlaybackState.STOPPED;
        pinPendingUrl = null;
        if (started) {
            player(FiosPlayer::stop);
        }
        // The session is over: the app hears that it stopped.
        PlaybackListener l = listener;
        if (l != null) {
            EnnorSdk.get().runNative(l::onPlaybackStopped);
        }
    }

    /** Whether the SDK was last told to show captions. */
    public boolean captionsOn() {
        return captions;
    }

    public long positionSecs() {
        return head();
    }

    private interface PlayerCall {
        void run(FiosPlayer player);
    }

    private void player(PlayerCall call) {
        PalPlatform platform = EnnorSdk.get().palPlatform();
        FiosPlayer player = platform == null ? null : platform.getFiosPlayer();
        if (player != null) {
            new Handler(Looper.getMainLooper()).post(() -> call.run(player));
        }
    }

    /** The player's reports, relayed to the app's PlaybackListener as the SDK's events. */
    private final class PlayerRelay extends NativePlayerCallbackListener {
        @Override public void onPlaybackStart(long value) { }
        @Override public void onPlayHeadChanged(long value) {
            setPosition(value / 1000);
            PlaybackListener l = listener;
            if (l != null) l.onPlayHeadChange(value / 1000);
        }
        @Override public void onPlaybackPause() { }
        @Override public void onPlaybackResume() { }
        @Override public void onPlaybackStop() { }
        @Override public void onPlaybackEnd() {
            setPosition(head());
            state = PlaybackState.STOPPED;
            PlaybackListener l = listener;
            if (l != null) l.onPlaybackStopped();
        }
        @Override public void onSeekEnd() { }
        @Override public void onError(short errorCode, String errorMsg) {
            if (state == PlaybackState.PLAYING || state == PlaybackState.PAUSED) {
                fail(ErrorCode.values()[errorCode], 0);
            }
        }
        @Override public void onWarning(String title, String message, String description) { }
        @Override public void onBufferStarted() {
            PlaybackListener l = listener;
            if (l != null) l.onBufferStarted();
        }
        @Override public void onBufferStopped(long bufferingTime) {
            PlaybackListener l = listener;
            if (l != null) l.onBufferStopped();
        }
        @Override public void onAirplayModeStatus(boolean isAirPlayModeActive) { }
        @Override public void onHeadphoneUnplugged(boolean isHeadPhoneOff) { }
        @Override public void onId3tagReceived(ArrayList<String> id3TagsList) { }
        @Override public void onSapListReceived(ArrayList<String> sapInfo) { }
        @Override public void onCcListReceived(ArrayList<String> ccInfo) { }
        @Override public void onPlayerRetryErrorReceived(long errorCode) { }
        @Override public void onStreamInfoReceived(HashMap<String, String> streamInfoMap) { }
        @Override public void onScreenCaptured(ScreenCaptureType type) { }
    }

    @Implementation
    protected CastTokenAsyncRequest native_getCastToken(long ref, String appId, String mediaId, String token) {
        return EnnorSdk.get().requestCastToken(appId, mediaId, token);
    }
}
