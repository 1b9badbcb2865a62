package app.callback;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.valsatec.ennor.djinni.NativePlayerCallbackListener;

/**
 * Observes one player for the native callback listener: pause, resume and end of playback are
 * reported while the observers are added, and live tells whether the current window is live.
 */
public class ObserverRegistry implements Player.Listener {

    /**
     * Changes only on a timeline change while a player is registered. removeObservers keeps its
     * last value.
     */
    public boolean live = false;
    public NativePlayerCallbackListener listener;
    public SimpleExoPlayer player;

    /**
     * Replaces any earlier registration, so one registry observes one player at a time.
     */
    public synchronized void addObservers(
            final NativePlayerCallbackListener listener, final SimpleExoPlayer player) {
        // The old player is detached first, so it no longer reports to this registry.
        removeObservers();
        this.listener = listener;
        this.player = player;
        player.addListener(this);
    }

    public synchronized void removeObservers() {
        if (this.player != null) {
            this.player.removeListener(this);
        }
        this.player = null;
        this.listener = null;
    }

    @Override
    public void onTimelineChanged(final Timeline timeline, final int reason) {
        if (this.player != null) {
            this.live = this.player.isCurrentWindowLive();
        }
    }

    @Override
    public void onPlayWhenReadyChanged(final boolean playWhenReady, final int reason) {
        // Player events that arrive after removeObservers find a null listener and are dropped.
        if (this.listener != null) {
            if (playWhenReady) {
                this.listener.onPlaybackResume();
            } else {
                this.listener.onPlaybackPause();
            }
        }
    }

    @Override
    public void onPlaybackStateChanged(final int state) {
        // Of all the state changes, only STATE_ENDED is reported.
        if (this.listener != null && state == Player.STATE_ENDED) {
            this.listener.onPlaybackEnd();
        }
    }
}
