/*
 * Logs the seek target and then commits the pending seek on the control buttons layout. It reads
 * the layout's fields when it runs, not when it is created.
 */
package player.ui.listeners;

import app.error2.Logger;
import app.util2.StringHelper;

import com.pelvatix.streamtv.mobile.player.ui.layout.PlayerControlButtonsLayout;

public final class SeekLogRunnable implements Runnable {
    public final PlayerControlButtonsLayout layout;

    public SeekLogRunnable(PlayerControlButtonsLayout playerControlButtonsLayout) {
        this.layout = playerControlButtonsLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Logger.Companion companion = Logger.companion;
        StringBuilder newBuilderWithString = StringHelper.newBuilderWithString("PlayerControlButtonsLayout Seek to ::");
        PlayerControlButtonsLayout playerControlButtonsLayout = this.layout;
        // The logged target is the starting play head position plus the seek offset, so 60000 plus
        // 15000 logs 75000.
        newBuilderWithString.append(playerControlButtonsLayout.initialPlayHeadPosition + playerControlButtonsLayout.seekOffset);
        companion.printLog("PLAYER_UI", 7, newBuilderWithString.toString());
        this.layout.sendFinalSeekToExecutor();
    }
}
