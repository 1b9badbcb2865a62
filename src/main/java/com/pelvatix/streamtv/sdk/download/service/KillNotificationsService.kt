package com.pelvatix.streamtv.sdk.download.service

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

/**
 * Runs while downloads may post notifications, so that they are taken down with the app: when the
 * task is removed or the service is stopped, the download notifications are cancelled.
 */
class KillNotificationsService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * If the process is killed, the system does not recreate this service.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onTaskRemoved(rootIntent: Intent?) {
        cancelDownloadNotifications()
        stopSelf()
        super.onTaskRemoved(rootIntent)
    }

    override fun onDestroy() {
        // A stop that skips onTaskRemoved still cancels here; a second cancelAll after
        // onTaskRemoved does no harm.
        cancelDownloadNotifications()
        super.onDestroy()
    }

    private fun cancelDownloadNotifications() {
        (getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancelAll()
    }
}
