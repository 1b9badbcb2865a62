/*
 * Makes the player's debug view match a toggle in the controls overlay each time that toggle is
 * clicked. Nothing happens while the app context or the player wrapper is absent.
 */
package player.ui.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ToggleButton;

import app.pal.PalPlatformImpl;
import app.player.PlayerManager;
import app.player2.ExoPlayerWrapper;

import com.pelvatix.streamtv.mobile.player.ui.layout.PlayerControlsOverlay;

public final class DebugInfoToggleListener implements View.OnClickListener {
    /**
     * Overlay whose debug-info toggle supplies the state that each click applies.
     */
    public final PlayerControlsOverlay overlay;

    public DebugInfoToggleListener(PlayerControlsOverlay playerControlsOverlay) {
        this.overlay = playerControlsOverlay;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlayerManager playerManager = PlayerManager.instance;
        ToggleButton toggleButton = PlayerControlsOverlay.getDebugInfoToggle(this.overlay);
        // ToggleButton flips its checked state before it calls click listeners, so this is already
        // the new state after the click.
        boolean isChecked = toggleButton.isChecked();
        Context context = PlayerManager.appContext;
        if (context != null) {
            ExoPlayerWrapper fiosPlayer = PalPlatformImpl.getInstance(context).fiosPlayer;
            if (fiosPlayer != null) {
                fiosPlayer.setDebugView(isChecked);
            }
        }
    }
}
