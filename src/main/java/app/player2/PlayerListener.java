/*
 * Receives ExoPlayer analytics callbacks and decides what a playback error becomes. A retryable
 * error stops the wrapper's player and posts a delayed reload through ExoPlayerWrapper, counting
 * attempts in the wrapper's shared retryCount. Once three retries have been used, the error goes
 * to the native callback listener as an error. Warnings and retry notices go through the same
 * listener whenever it is non-null.
 */
package app.player2;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.valsatec.ennor.djinni.NativePlayerCallbackListener;

import app.pal.PalPlatformImpl;
import app.platform.Logger;
import app.callback.ObserverRegistry;

/**
 * Handles playback errors and retries playback through the {@link ExoPlayerWrapper}.
 */
public class PlayerListener implements AnalyticsListener {

    public NativePlayerCallbackListener listener;
    public SimpleExoPlayer player;
    public SurfaceView surfaceView;
    public int playbackState;
    public long startTime;
    public String statusText;
    public String sourceUrl;
    /**
     * Set to 110 on a behind-live-window error and never reset in this class, so later retry
     * notices keep reporting 110.
     */
    public int errorCode;
    public DefaultTrackSelector analyticsCollector;
    public ObserverRegistry trackSelection;
    public SubtitleView subtitleView;
    public ExoPlayerWrapper controller;
    public boolean reloadPending;

    public PlayerListener(ExoPlayerWrapper exoPlayerWrapper, NativePlayerCallbackListener listener, SimpleExoPlayer player,
                   SurfaceView surfaceView, SubtitleView subtitleView, DefaultTrackSelector analyticsCollector,
                   ObserverRegistry trackSelection) {
        this.playbackState = 0;
        this.startTime = 0;
        this.statusText = "";
        this.sourceUrl = "";
        this.errorCode = 0;
        this.reloadPending = false;
        this.listener = listener;
        this.player = player;
        this.surfaceView = surfaceView;
        this.analyticsCollector = analyticsCollector;
        this.trackSelection = trackSelection;
        this.subtitleView = subtitleView;
        this.controller = exoPlayerWrapper;
    }

    /** A playback error is retried; past the retries it goes to the SDK, which reports it to the app. */
    @Override
    public void onPlayerError(EventTime eventTime, ExoPlaybackException error) {
        // onError is sent only when handlePlaybackError returns false, i.e. retries are used up; a
        // type of 0 is sent as "0".
        if (!handlePlaybackError(error) && this.listener != null) {
            this.listener.onError((short) 3, String.valueOf(error.type));
        }
    }

    /**
     * Only exceptions whose type is 0 (source errors) are examined; the cause chain is walked
     * until a BehindLiveWindowException is found or it ends.
     */
    private boolean isBehindLiveWindow(ExoPlaybackException playbackException) {
        if (playbackException.type != 0) {
            return false;
        }
        Throwable originalException = playbackException.getSourceException();
        while (originalException != null) {
            if (originalException instanceof BehindLiveWindowException) {
                return true;
            }
            originalException = originalException.getCause();
        }
        return false;
    }

    /**
     * Returns true when a retry was scheduled. Because retryCount lives in the wrapper, errors
     * arriving at counts 0, 1 and 2 retry, and the fourth error returns false.
     */
    public final boolean handlePlaybackError(ExoPlaybackException playbackException) {
        boolean shouldRetry = false;

        boolean isBehindLiveWindow = isBehindLiveWindow(playbackException);
        // The warning and error code are set whether or not a retry follows.
        if (isBehindLiveWindow) {
            if (this.listener != null) {
                this.listener.onWarning("clienterror","other", "BehindLiveWindowException");
            }
            this.errorCode = 110;
        }

        if (this.controller.retryCount < 3) {
            if (this.listener != null) {
                this.listener.onBufferStopped(PalPlatformImpl.getInstance(null).lastBufferDuration);
            }
            String cause = "Unknown";
            // A cause whose message is null is logged as "null".
            if (playbackException.getCause() != null) {
                cause = playbackException.getCause().getMessage();
            }

            Logger.logMessage("PAL_EXOANL", "Playback retryCount = " + this.controller.retryCount + " :: due to " + cause + " :: Error Code = " + this.errorCode);
            if (this.listener != null) {
                this.listener.onPlayerRetryErrorReceived(this.errorCode);
            }

            // Stop the player and reload it after a short delay.
            ExoPlayerWrapper wrapper = this.controller;
            Logger.logMessage("PAL_EXOWRP", "A different way to reload the player");
            // Reset first so live streams, or a missing options object, reload from 0; non-live
            // streams resume at lastBufferDuration instead.
            wrapper.startPosition = 0L;
            if (wrapper.exoPlayer != null) {
                ObserverRegistry options = wrapper.observerRegistry;
                if (options != null && !options.live) {
                    wrapper.startPosition = PalPlatformImpl.getInstance(null).lastBufferDuration;
                }
                wrapper.stop();
                // SurfaceSetupRunnable receives the wrapper and runs on the main thread 2000 ms
                // after stop().
                new Handler(Looper.getMainLooper()).postDelayed(new SurfaceSetupRunnable(wrapper), 2000L);
            } else {
                // No reload is posted here, yet retryCount still grows and the method still
                // returns true.
                Logger.logMessage("PAL_EXOWRP", "Seems like before player retry, app timed out and called stop");
            }

            this.controller.retryCount++;
            this.reloadPending = false;
            shouldRetry = true;
        }
        return shouldRetry;
    }
}
