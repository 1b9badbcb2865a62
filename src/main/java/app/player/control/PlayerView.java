/*
 * Contract for a playback surface: play, pause and mute, release, report progress, and expose a
 * mutable controls state. The player connects to its control overlay through setListener.
 */
package app.player.control;

import app.player.enums.ControlTrigger;
import app.player.enums.PlayerControlsState;

public interface PlayerView {
    /**
     * Both positions are given in seconds, along with the trigger that caused the update.
     */
    void onProgress(
            final int currentPositionSeconds,
            final int bufferedPositionSecond,
            final ControlTrigger source);

    void release();

    boolean isPlaybackActive();

    void pause();

    void play();

    PlayerControlsState getPlayerState();

    void setPlayerState(final PlayerControlsState playerState);

    /**
     * Attaches the PlayerControls overlay that this view drives.
     */
    void setListener(PlayerControls playerControls);

    void setMuted(final boolean isMute);
}
