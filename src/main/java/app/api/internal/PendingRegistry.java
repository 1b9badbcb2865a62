/*
 * Keeps weak, synchronized maps of pending results and task sources, each flagged with a Boolean,
 * and cancelAll fails them with a single status. Weak keys let an entry disappear once nothing
 * else references its result or task source.
 */
package app.api.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Tracks pending results and tasks so that they can be failed together.
 */
public final class PendingRegistry {
    public final Map<BasePendingResult<?>, Boolean> pendingResults = Collections.synchronizedMap(new WeakHashMap<>());
    public final Map<TaskCompletionSource<?>, Boolean> pendingTasks = Collections.synchronizedMap(new WeakHashMap<>());

    public final void cancelAll(boolean notRequired, Status status) {
        HashMap hashMap;
        synchronized (this.pendingResults) {
            // Copies the map while holding its lock, because iterating a synchronizedMap is not
            // synchronized by itself, and the copy lets entries change while they are being
            // failed.
            hashMap = new HashMap<>(this.pendingResults);
        }
        HashMap hashMap2;
        synchronized (this.pendingTasks) {
            hashMap2 = new HashMap<>(this.pendingTasks);
        }
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            // When notRequired is false, only entries flagged true are failed; when it is true,
            // every entry is failed. For example, flags {r1: true, r2: false} with notRequired
            // false fail only r1.
            if (!notRequired && !(Boolean) entry.getValue()) {
                continue;
            }
            ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
        }
        for (Map.Entry entry : (Set<Map.Entry>) hashMap2.entrySet()) {
            if (!notRequired && !(Boolean) entry.getValue()) {
                continue;
            }
            ((TaskCompletionSource) entry.getKey()).trySetException(new ApiException(status));
        }
    }
}
