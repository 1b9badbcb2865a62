/*
 * Broadcast receiver tied to one download container. When it gets the "download_continue" action,
 * it posts to the main thread, logs the container's download name and then unregisters itself from
 * the local broadcast manager, so later broadcasts no longer reach it.
 */
package app.download.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.error2.Logger;
import app.download.database.DownloadDbManager;
import com.pelvatix.streamtv.sdk.download.utils.IPTVDownloadContainer;
import kotlin.text.StringsKt;

public final class DownloadContinueReceiver extends BroadcastReceiver {

    public final IPTVDownloadContainer container;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action match ignores case, and Kotlin's equals also accepts a null action, which
        // simply fails to match.
        if(StringsKt.equals("download_continue", intent.getAction(), true)){
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    Logger.Companion.logVerbose(Logger.companion, "DOWNLOAD",
                            container.downloadName + " received download continue", null, 4);
                    // Unregistering inside the posted runnable keeps it on the main thread, after
                    // the log line, using the application context held by DownloadDbManager.
                    LocalBroadcastManager.getInstance(DownloadDbManager.INSTANCE.getAppContext()).unregisterReceiver(DownloadContinueReceiver.this);
                }
            });
        }
    }
    public DownloadContinueReceiver(IPTVDownloadContainer container){
        super();
        this.container = container;
    }
}
