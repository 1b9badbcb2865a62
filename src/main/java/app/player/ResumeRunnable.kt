/*
 * Shared runnable that resumes playback through PlayerManager when it is paused.
 */
package app.player

object ResumeRunnable : Runnable {
    override fun run() {
        PlayerManager.resumeIfPaused()
    }
}
