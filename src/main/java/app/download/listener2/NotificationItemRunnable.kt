/*
 * Posts a license-failure notification for one download. run reads the download id from the
 * intent, looks the record up on the main dispatcher and, only when a record is found, fills a
 * custom expanded layout and posts it. The coroutine runs in GlobalScope, so it is not cancelled
 * with any caller, and run returns before the lookup finishes.
 */
package app.download.listener2

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.download.database.DownloadDbManager
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.mobile.app.StreamTvApplication
import com.pelvatix.streamtv.sdk.download.listener.IPTVDownloadNotifications
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NotificationItemRunnable(@JvmField val intent: Intent?) : Runnable {
    override fun run() {
        intent?.let {
            // A missing extra gives null, which is still passed to the lookup.
            val notificationItemId = intent.getStringExtra("notification_item_id")
            GlobalScope.launch(Dispatchers.Main) {
                val downloadData = DownloadDbManager.getDownloadByDownloadId(notificationItemId)
                downloadData?.let {
                    val context = DownloadDbManager.context
                    val notificationManager: NotificationManager = context.getSystemService(
                        Context.NOTIFICATION_SERVICE
                    ) as NotificationManager
                    val notificationLayout = RemoteViews(
                        context.packageName,
                        R.layout.iptv_download_license_notification
                    )
                    val image = BitmapFactory.decodeResource(
                        context.resources,
                        R.mipmap.ic_launcher
                    )
                    notificationLayout.setImageViewBitmap(
                        R.id.download_license_error_icon,
                        image
                    )
                    IPTVDownloadNotifications.removeNotificationLayout(context)
                    notificationLayout.setViewVisibility(R.id.title_text, View.VISIBLE)
                    notificationLayout.setViewVisibility(R.id.license_fail_description, View.VISIBLE)
                    // The title and the description both show the same license_fail_state string.
                    notificationLayout.setTextViewText(R.id.title_text, DownloadDbManager.context.resources.getString(R.string.license_fail_state))
                    notificationLayout.setTextViewText(R.id.license_fail_description, DownloadDbManager.context.resources.getString(R.string.license_fail_state))
                    // On Android 8.0 and later, a channel with this id must already exist or the
                    // notification is not shown.
                    val notificationChannelId = StreamTvApplication.notificationChannelId
                    // Auto-cancel removes the notice when it is tapped, and only-alert-once keeps
                    // reposts under the same id from sounding again.
                    val builder = NotificationCompat.Builder(context, notificationChannelId)
                    .setSmallIcon(R.mipmap.ic_stat_notify_streamtv)
                    .setContentTitle(context.resources.getString(R.string.iptv_app_proper_name))
                    .setCustomBigContentView(notificationLayout)
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(true)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    val notification = builder.build()
                    // The fixed id 2011 means each run replaces the previous failure notice
                    // instead of adding another.
                    notification?.let { notificationManager.notify(2011, it) }
                }
            }
        }
    }
}
