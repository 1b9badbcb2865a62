/*
 * Builds and posts one custom-layout notification for the download that DownloadManager currently
 * holds, and takes it, or the license notice, down when it no longer applies. Messages arrive at a
 * main-looper handler, which passes a copy to a handler on the notification thread once that
 * thread is alive, and otherwise handles them itself. Only messages whose what is 2010 cause a
 * redraw. Each redraw reads the controller's state id and percentage, builds a new RemoteViews and
 * keeps it in sNotificationLayout, which the removal paths set back to null. Every method gets its
 * context from DownloadDbManager except removeNotificationLayout, which uses the context passed to
 * it.
 */
package com.pelvatix.streamtv.sdk.download.listener;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.download.database.DownloadDbManager;
import app.download.license.DownloadItem;
import app.download2.DownloadController;
import app.download2.DownloadManager;

import com.pelvatix.streamtv.mobile.R;
import com.pelvatix.streamtv.mobile.app.StreamTvApplication;

/**
 * The notification of the running download: its title, state and progress, redrawn on the
 * notification thread each time MainActivity forwards a download broadcast (message 2010), or when
 * processNotification is called. The license-failure notice (NotificationItemRunnable) replaces it.
 */
public final class IPTVDownloadNotifications {

    /** Id of the download progress notification. */
    public static final int NOTIFICATION_ID = 2010;

    /** Id of the license-failure notice that NotificationItemRunnable posts. */
    public static final int LICENSE_NOTIFICATION_ID = 2011;

    /**
     * Eagerly created singleton. The constructor is private, so getInstance always returns this
     * object.
     */
    public static final IPTVDownloadNotifications instance = new IPTVDownloadNotifications();

    /** The layout of the shown download notification; null while none is shown. */
    public static volatile RemoteViews sNotificationLayout;

    /** The notification thread; MainActivity starts it on first use. */
    public static final HandlerThread handlerThread = new HandlerThread("IPTVDownloadNotifications");

    /** Runs on the notification thread once it has started; null before. */
    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main looper. It is the only caller of forward, so threadHandler is only
            // read and written from the main thread.
            forward(msg);
        }
    };

    private static Handler threadHandler;

    private IPTVDownloadNotifications() {
    }

    public static IPTVDownloadNotifications getInstance() {
        return instance;
    }

    /** Hands a message to the notification thread when it runs, else handles it here. */
    private static void forward(Message msg) {
        // Until handlerThread has been started, isAlive is false and the redraw runs right here on
        // the main thread.
        if (handlerThread.isAlive()) {
            if (threadHandler == null) {
                // Created the first time the thread is found alive, then reused for every later
                // message.
                threadHandler = new Handler(handlerThread.getLooper()) {
                    @Override
                    public void handleMessage(Message message) {
                        handle(message);
                    }
                };
            }
            // A copy is sent because the looper recycles the original message once handleMessage
            // returns.
            threadHandler.sendMessage(Message.obtain(msg));
        } else {
            handle(msg);
        }
    }

    private static void handle(Message msg) {
        // Messages with any other what are dropped without effect.
        if (msg.what == NOTIFICATION_ID) {
            processNotification();
        }
    }

    private static Context context() {
        return DownloadDbManager.INSTANCE.getAppContext();
    }

    public static boolean isNotificationAllowed() {
        // Goes by the user's app-wide notification setting for this package.
        return NotificationManagerCompat.from(context()).areNotificationsEnabled();
    }

    public boolean areNotificationsDisabled() {
        return !isNotificationAllowed();
    }

    public void showDialog(Dialog dialog) {
        // A null dialog is ignored.
        if (dialog != null) {
            dialog.show();
        }
    }

    /** Takes down every download notification. */
    public static void cancelNotifications() {
        NotificationManager notificationManager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The license notice goes too, so if notifications are switched off,
            // processNotification also clears a notice that is already shown.
            notificationManager.cancel(NOTIFICATION_ID);
            notificationManager.cancel(LICENSE_NOTIFICATION_ID);
        }
        sNotificationLayout = null;
    }

    /** Takes down the download notification and forgets its layout. */
    public static void removeNotificationLayout(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
        sNotificationLayout = null;
    }

    /** Cancels the pending refresh of the download notification, if one is set. */
    public void cancelAlarm() {
        Context context = context();
        Intent intent = new Intent("com.pelvatix.streamtv.ACTION_DOWNLOAD_NOTIFICATION").setPackage(context.getPackageName());
        // FLAG_NO_CREATE returns null unless a matching broadcast (same action, package and
        // request code 2010) is already pending, so this never creates a new one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (pendingIntent != null && alarmManager != null) {
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

    /**
     * Draws the notification of the current download: title, state text, progress and the
     * pause/resume control that fits its state. Without a current download nothing is shown.
     */
    public static void processNotification() {
        // With notifications disabled, nothing is built and both ids are cancelled.
        if (!isNotificationAllowed()) {
            cancelNotifications();
            return;
        }
        DownloadController controller = DownloadManager.INSTANCE.getCurrentItem();
        DownloadItem item = controller != null ? controller.getItem() : null;
        Context context = context();
        if (item == null) {
            removeNotificationLayout(context);
            return;
        }
        Integer stateId = controller.getStateId();
        // A missing state id counts as 0, which falls to the default progress text and shows no
        // buttons and no bars.
        int state = stateId != null ? stateId : 0;
        // State 8 removes the notification instead of drawing it.
        if (state == 8) {
            removeNotificationLayout(context);
            return;
        }
        RemoteViews layout = new RemoteViews(context.getPackageName(), R.layout.iptv_download_notification);
        layout.setTextViewText(R.id.download_title_text, item.title);
        // The percentage is passed as a format argument to every status string. Strings with no
        // placeholder ignore it.
        layout.setTextViewText(R.id.iptv_download_status_text, context.getString(statusText(state), controller.getPercentDone()));
        // Example: state 3 at 40 percent shows the pause button and the determinate bar at 40 of
        // 100. The notification is ongoing, and globalProgress and resume stay hidden.
        boolean running = state == 2 || state == 3 || state == 5;
        layout.setViewVisibility(R.id.notification_button_pause, running ? View.VISIBLE : View.GONE);
        // Paused (state 4) shows only resume, keeps the determinate bar and is not ongoing, so the
        // user can swipe it away.
        layout.setViewVisibility(R.id.notification_button_resume, state == 4 ? View.VISIBLE : View.GONE);
        layout.setViewVisibility(R.id.iptv_download_progress, state == 3 || state == 4 ? View.VISIBLE : View.GONE);
        layout.setProgressBar(R.id.iptv_download_progress, 100, controller.getPercentDone(), false);
        // The preparing states 2 and 5 show globalProgress instead of the determinate bar.
        layout.setViewVisibility(R.id.globalProgress, state == 2 || state == 5 ? View.VISIBLE : View.GONE);
        // Set before notify, so other code sees the layout that is about to be shown.
        sNotificationLayout = layout;

        // setOnlyAlertOnce keeps the frequent redraws under the same id silent. Completed (6) and
        // failed (7) close when tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, StreamTvApplication.Companion.getNotificationChannelId())
                .setSmallIcon(R.mipmap.ic_stat_notify_streamtv)
                .setCustomContentView(layout)
                .setOngoing(running)
                .setOnlyAlertOnce(true)
                .setAutoCancel(state == 6 || state == 7)
                .setPriority(NotificationCompat.PRIORITY_LOW);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(NOTIFICATION_ID, builder.build());
        }
    }

    private static int statusText(int state) {
        // Maps state ids to their status strings. 2 and 5 share the preparing text.
        switch (state) {
            case 1:
                return R.string.download_notification_waiting;
            case 2:
            case 5:
                return R.string.download_notification_preparing;
            case 4:
                return R.string.download_notification_paused;
            case 6:
                return R.string.download_notification_completed;
            case 7:
                return R.string.download_notification_failed;
            // Covers 3, 0 and any unlisted id, including 8, which never reaches here.
            default:
                return R.string.download_notification_progress;
        }
    }
}
