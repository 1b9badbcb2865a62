package app.download2;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.download2.core.SdkConfig;
import app.error2.Logger;

import j.d.b.c.i.a.aj;

import java.util.ArrayList;
import java.util.Iterator;

import x.a0.b.p;
import x.s;

import y.a.e0_2;

/**
 * Coroutine step that cancels every queued download and broadcasts the outcome.
 */
@x.x.j.a.e(c = "com.pelvatix.streamtv.sdk.download.DownloadManager$deleteAllDownloads$1", f = "DownloadManager.kt", l = {}, m = "invokeSuspend")
public final class DeleteAllDownloadsAction extends x.x.j.a.h implements p<e0_2, x.x.d<? super s>, Object> {
    public e0_2 scope;

    @Override
    public final Object invokeSuspend(Object obj) {
        aj.R4(obj);
        // Iterates over a copy so broadcasting does not run while the live queue is being changed.
        ArrayList arrayList = new ArrayList();
        DownloadManager downloadManager = DownloadManager.instance;
        arrayList.addAll(DownloadManager.queue);
        Iterator it = arrayList.iterator();
        x.a0.c.h.b(it, "arrayList.iterator()");
        while (it.hasNext()) {
            DownloadController downloadController = (DownloadController) it.next();
            DownloadManager downloadManager2 = DownloadManager.instance;
            Logger.instance.log("DOWNLOAD", 7, "DLDM Notification Error :: notifyDownloadDeleteError");
            Intent intent = new Intent("com.pelvatix.streamtv.ACTION_DOWNLOAD_DELETE_ERROR");
            // One delete-error broadcast is sent per queued item, keyed by its item id, before the
            // queue is cleared.
            intent.putExtra("notification_item_id", downloadController.itemId);
            LocalBroadcastManager.getInstance(SdkConfig.instance.getContext()).sendBroadcast(intent);
        }
        DownloadManager downloadManager3 = DownloadManager.instance;
        // Only the items copied above are removed; anything queued meanwhile stays in the queue.
        DownloadManager.queue.removeAll(arrayList);
        DownloadManager downloadManager4 = DownloadManager.instance;
        Logger.instance.log("DOWNLOAD", 7, "DLDM Notification Updated :: notifyDownloadCompleted");
        // The cancelled broadcast is sent even when the queue was empty.
        Intent intent = new Intent("com.pelvatix.streamtv.ACTION_DOWNLOADS_CANCELLED");
        LocalBroadcastManager.getInstance(SdkConfig.instance.getContext()).sendBroadcast(intent);
        return s.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        x.x.d dVar = (x.x.d) obj2;
        // A null completion fails at once rather than starting the step.
        if (dVar == null) {
            x.a0.c.h.m("completion");
            throw null;
        }
        DeleteAllDownloadsAction deleteAllDownloadsAction = new DeleteAllDownloadsAction(dVar);
        deleteAllDownloadsAction.scope = (e0_2) obj;
        return deleteAllDownloadsAction.invokeSuspend(s.a);
    }

    @Override
    public final x.x.d<s> create(Object obj, x.x.d<?> dVar) {
        DeleteAllDownloadsAction deleteAllDownloadsAction = new DeleteAllDownloadsAction(dVar);
        deleteAllDownloadsAction.scope = (e0_2) obj;
        return (x.x.d<s>) (x.x.d) deleteAllDownloadsAction;
    }

    public DeleteAllDownloadsAction(x.x.d dVar) {
        super(2, dVar);
    }
}
