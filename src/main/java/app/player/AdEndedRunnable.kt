/*
 * Logs that an ad ended, then resumes playback if it is paused.
 */
package app.player

import app.player.enums.PlayerLog

object AdEndedRunnable : Runnable {
    override fun run() {
        PlayerLog.logMessage("PLAYER_SDK", 7, "PLHND AD_ENDED")
        PlayerManager.resumeIfPaused()
    }
}
