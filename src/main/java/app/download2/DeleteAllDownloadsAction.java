/*
 * Coroutine body that clears the download queue. It snapshots DownloadManager.queue, sends one
 * local delete-error broadcast per queued DownloadController carrying its itemId, removes exactly
 * the snapshotted controllers from the queue, then sends a single downloads-cancelled broadcast.
 * create and invoke each build a fresh instance bound to the given scope. invoke runs it straight
 * through, since the body never suspends.
 */
package app.download2;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.download.database.DownloadDbManager;
import app.error2.Logger;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pelvatix.streamtv.sdk.download.DownloadManager$deleteAllDownloads$1", f = "DownloadManager.kt", l = {}, m = "invokeSuspend")
public final class DeleteAllDownloadsAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Iterating a copy keeps the loop unaffected by changes to the shared queue while
        // broadcasts are sent.
        ArrayList arrayList = new ArrayList();
        DownloadManager downloadManager = DownloadManager.instance;
        arrayList.addAll(DownloadManager.queue);
        Iterator it = arrayList.iterator();
        Intrinsics.checkExpressionValueIsNotNull(it, "arrayList.iterator()");
        while (it.hasNext()) {
            DownloadController downloadController = (DownloadController) it.next();
            DownloadManager downloadManager2 = DownloadManager.instance;
            // Each controller yields its own broadcast, so receivers learn which itemId was
            // dropped. Three queued items mean three intents.
            Logger.instance.log("DOWNLOAD", 7, "DLDM Notification Error :: notifyDownloadDeleteError");
            Intent intent = new Intent("com.pelvatix.streamtv.ACTION_DOWNLOAD_DELETE_ERROR");
            intent.putExtra("notification_item_id", downloadController.itemId);
            LocalBroadcastManager.getInstance(DownloadDbManager.INSTANCE.getAppContext()).sendBroadcast(intent);
        }
        DownloadManager downloadManager3 = DownloadManager.instance;
        // removeAll takes only the snapshot's items, so a controller queued after the copy was
        // made stays in the queue.
        DownloadManager.queue.removeAll(arrayList);
        DownloadManager downloadManager4 = DownloadManager.instance;
        Logger.instance.log("DOWNLOAD", 7, "DLDM Notification Updated :: notifyDownloadCompleted");
        Intent intent = new Intent("com.pelvatix.streamtv.ACTION_DOWNLOADS_CANCELLED");
        // Sent once after the queue update, even when the snapshot was empty.
        LocalBroadcastManager.getInstance(DownloadDbManager.INSTANCE.getAppContext()).sendBroadcast(intent);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        Continuation dVar = (Continuation) obj2;
        if (dVar == null) {
            // A null completion fails the Kotlin null check here, before any instance is built.
            Intrinsics.checkNotNullParameter(dVar, "completion");
            throw null;
        }
        DeleteAllDownloadsAction deleteAllDownloadsAction = new DeleteAllDownloadsAction(dVar);
        deleteAllDownloadsAction.scope = (CoroutineScope) obj;
        return deleteAllDownloadsAction.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        DeleteAllDownloadsAction deleteAllDownloadsAction = new DeleteAllDownloadsAction(dVar);
        deleteAllDownloadsAction.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) deleteAllDownloadsAction;
    }

    public DeleteAllDownloadsAction(Continuation dVar) {
        super(2, dVar);
    }
}
