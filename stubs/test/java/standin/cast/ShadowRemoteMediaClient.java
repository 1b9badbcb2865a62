// Stands in for Google Play services' cast module on the phone (not on this host): the media
// channel to the receiver's player that the module carries for the cast framework's
// RemoteMediaClient.
package standin.cast;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.internal.zzas;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads, plays, pauses, seeks and stops media on the {@link CastReceiver}'s player, and reports
 * the player's status to the callbacks and listeners on the main thread, and its position and
 * duration to each progress listener at the period it asked for while media is loaded.
 */
@Implements(value = RemoteMediaClient.class, isInAndroidSdk = false)
public class ShadowRemoteMediaClient {
    private CastReceiver receiver;
    private final List<RemoteMediaClient.Callback> callbacks = new CopyOnWriteArrayList<>();
    private final List<RemoteMediaClient.Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<RemoteMediaClient.ProgressListener> progressListeners = new CopyOnWriteArrayList<>();

    static ShadowRemoteMediaClient of(RemoteMediaClient client) {
        return Shadow.extract(client);
    }

    @Implementation
    protected void __constructor__(zzas channel) {
    }

    void attach(CastReceiver receiver) {
        this.receiver = receiver;
        receiver.setPlayerStatusListener(this::statusUpdated);
    }

    /** The receiver's player changed: the callbacks and listeners hear it on the main thread. */
    private void statusUpdated(boolean metadataChanged) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (RemoteMediaClient.Callback callback : callbacks) {
                if (metadataChanged) {
                    callback.onMetadataUpdated();
                }
                callback.onStatusUpdated();
            }
            for (RemoteMediaClient.Listener listener : listeners) {
                if (metadataChanged) {
                    listener.onMetadataUpdated();
                }
                listener.onStatusUpdated();
            }
        });
    }

    private PendingResult<RemoteMediaClient.MediaChannelResult> done() {
        // Every call here resolves at once with success and no custom data or media error, unlike
        // the library's RemoteMediaClient, whose results complete only once the receiver answers.
        return PendingResults.immediatePendingResult(new RemoteMediaClient.MediaChannelResult() {
            @Override
            public Status getStatus() {
                return Status.RESULT_SUCCESS;
            }

            @Override
            public JSONObject getCustomData() {
                return null;
            }

            @Override
            public com.google.android.gms.cast.MediaError getMediaError() {
                return null;
            }
        });
    }

    @Implementation
    protected PendingResult<RemoteMediaClient.MediaChannelResult> load(MediaLoadRequestData request) {
        receiver.load(request.getMediaInfo(), request.getCurrentTime(), request.getAutoplay() == null || request.getAutoplay());
        return done();
    }

    @Implementation
    protected PendingResult<RemoteMediaClient.MediaChannelResult> load(MediaInfo info) {
        receiver.load(info, 0, true);
        return done();
    }

    @Implementation
    protected PendingResult<RemoteMediaClient.MediaChannelResult> play() {
        receiver.setPlaying(true);
        return done();
    }

    @Implementation
    protected PendingResult<RemoteMediaClient.MediaChannelResult> pause() {
        receiver.setPlaying(false);
        return done();
    }

    @Implementation
    protected PendingResult<RemoteMediaClient.MediaChannelResult> togglePlayback() {
        receiver.setPlaying(!isPlaying());
        return done();
    }

    @Implementation
    protected PendingResult<RemoteMediaClient.MediaChannelResult> stop() {
        receiver.stopMedia();
        return done();
    }

    @Implementation
    protected PendingResult<RemoteMediaClient.MediaChannelResult> seek(MediaSeekOptions options) {
        receiver.seek(options.getPosition());
        return done();
    }

    @Implementation
    protected PendingResult<RemoteMediaClient.MediaChannelResult> seek(long position) {
        receiver.seek(position);
        return done();
    }

    @Implementation
    protected MediaStatus getMediaStatus() {
        return receiver == null ? null : receiver.mediaStatus();
    }

    @Implementation
    protected MediaInfo getMediaInfo() {
        MediaStatus status = getMediaStatus();
        return status == null ? null : status.getMediaInfo();
    }

    @Implementation
    protected boolean hasMediaSession() {
        return getMediaStatus() != null;
    }

    @Implementation
    protected int getPlayerState() {
        MediaStatus status = getMediaStatus();
        return status == null ? MediaStatus.PLAYER_STATE_IDLE : status.getPlayerState();
    }

    @Implementation
    protected int getIdleReason() {
        MediaStatus status = getMediaStatus();
        return status == null ? MediaStatus.IDLE_REASON_NONE : status.getIdleReason();
    }

    @Implementation
    protected boolean isPlaying() {
        return getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING;
    }

    @Implementation
    protected boolean isPaused() {
        return getPlayerState() == MediaStatus.PLAYER_STATE_PAUSED;
    }

    @Implementation
    protected boolean isBuffering() {
        return getPlayerState() == MediaStatus.PLAYER_STATE_BUFFERING;
    }

    @Implementation
    protected boolean isLiveStream() {
        MediaInfo info = getMediaInfo();
        return info != null && info.getStreamType() == MediaInfo.STREAM_TYPE_LIVE;
    }

    /**
     * Fixed false in this stub, where the library reads ad playback from the media status.
     */
    @Implementation
    protected boolean isPlayingAd() {
        return false;
    }

    /**
     * Fixed false here, and the three queue-item getters below always give null, while the library
     * derives all of these from the media status's queue.
     */
    @Implementation
    protected boolean isLoadingNextItem() {
        return false;
    }

    @Implementation
    protected long getApproximateStreamPosition() {
        MediaStatus status = getMediaStatus();
        // The status's stored position is returned as is, while the library extrapolates it by the
        // time elapsed since the last status update.
        return status == null ? 0 : status.getStreamPosition();
    }

    @Implementation
    protected long getStreamDuration() {
        MediaInfo info = getMediaInfo();
        return info == null ? 0 : info.getStreamDuration();
    }

    @Implementation
    protected long getApproximateLiveSeekableRangeStart() {
        // Both ends of the live seekable range and the ad-clip position are fixed at 0 in this
        // stub, rather than read from the media status as the library does.
        return 0;
    }

    @Implementation
    protected long getApproximateLiveSeekableRangeEnd() {
        return 0;
    }

    @Implementation
    protected long getApproximateAdBreakClipPositionMs() {
        return 0;
    }

    @Implementation
    protected MediaQueueItem getCurrentItem() {
        return null;
    }

    @Implementation
    protected MediaQueueItem getLoadingItem() {
        return null;
    }

    @Implementation
    protected MediaQueueItem getPreloadedItem() {
        return null;
    }

    @Implementation
    protected void registerCallback(RemoteMediaClient.Callback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Implementation
    protected void unregisterCallback(RemoteMediaClient.Callback callback) {
        callbacks.remove(callback);
    }

    @Implementation
    protected void addListener(RemoteMediaClient.Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Implementation
    protected void removeListener(RemoteMediaClient.Listener listener) {
        listeners.remove(listener);
    }

    @Implementation
    protected boolean addProgressListener(RemoteMediaClient.ProgressListener listener, long periodMs) {
        if (listener == null || progressListeners.contains(listener)) {
            return false;
        }
        progressListeners.add(listener);
        Handler main = new Handler(Looper.getMainLooper());
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressListeners.contains(listener)) {
                    if (hasMediaSession()) {
                        listener.onProgressUpdated(getApproximateStreamPosition(), getStreamDuration());
                    }
                    main.postDelayed(this, periodMs);
                }
            }
        }, periodMs);
        return true;
    }

    @Implementation
    protected void removeProgressListener(RemoteMediaClient.ProgressListener listener) {
        progressListeners.remove(listener);
    }
}
