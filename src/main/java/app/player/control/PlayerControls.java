/*
 * Contract for an on-screen player control overlay that can be shown, hidden, switched to
 * fullscreen and fed progress updates.
 */
package app.player.control;

import app.player.enums.ControlTrigger;

public interface PlayerControls {

    void show();

    boolean isShowing();

    void setFullscreen(boolean fullscreen);

    /**
     * Position and duration are passed as ints together with the trigger that caused the update.
     */
    void updateProgress(int currentPosition, int duration, ControlTrigger source);

    void hide();
}
