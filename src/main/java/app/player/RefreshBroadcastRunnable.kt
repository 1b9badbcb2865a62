/*
 * Sends the player refresh intent as an in-process local broadcast, doing nothing while
 * PlayerManager has no application context; PlaybackUiBridge schedules it five seconds after
 * playback starts.
 */
package app.player

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

object RefreshBroadcastRunnable : Runnable {
    override fun run() {
        val intent = Intent("com.pelvatix.common.player.refresh")
        val triggerContext = PlayerManager.appContext
        if (triggerContext != null) {
            LocalBroadcastManager.getInstance(triggerContext)
                .sendBroadcast(intent)
        }
    }
}
