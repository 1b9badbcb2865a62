/*
 * Resets the shared download notification layout to an idle look when the database reports no
 * download in progress.
 */
package app.download.listener2

import android.view.View
import android.widget.RemoteViews
import app.download.database.DownloadDbManager
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.sdk.download.listener.IPTVDownloadNotifications
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Hides the download controls once no download is in progress.
suspend fun updateDownloadNotificationsTask() {
    if (!DownloadDbManager.isDownloadInProgress()) {
        // launch returns at once, so this function finishes before the layout is edited.
        GlobalScope.launch(Dispatchers.Main) {
            val notification: RemoteViews? = IPTVDownloadNotifications.sNotificationLayout
            // Only the RemoteViews object changes here, so the visible notification shows these
            // edits only when it is next posted with this layout. Nothing happens when no layout
            // is held.
            if (notification != null) {
                notification.setViewVisibility(R.id.download_title_text, View.VISIBLE)
                notification.setViewVisibility(R.id.iptv_download_status_text, View.VISIBLE)
                notification.setViewVisibility(R.id.notification_button_pause, View.GONE)
                notification.setViewVisibility(R.id.notification_button_resume, View.GONE)
                notification.setViewVisibility(R.id.iptv_download_progress, View.GONE)
                notification.setViewVisibility(R.id.globalProgress, View.GONE)
            }
        }
    }
}
