/*
 * Runs an ApiMethod's execute consumer against the client with a task source and sends its
 * failures to that source. notifyComplete registers the task source in a PendingRegistry and
 * queues a remover to run when the task completes. The method's features and auto-resolve flag
 * answer feature checks. The constructor refuses featureId 2 together with an auto-resolving
 * method.
 */
package app.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

import app.Feature;
import tasks.CompletionListenerEntry;
import tasks.ListenerQueue;
import tasks.TaskExecutors;
import tasks.TaskImpl;
import tasks.TaskPreconditions;
import tasks.TaskSource;
import util.DashUtil;

import java.util.concurrent.Executor;

/**
 * Runs an {@link ApiMethod} and reports its result to a task source.
 */
public final class TaskResultCall<ResultT> extends ApiCallSupport {
    public final ApiMethod<Object, ResultT> method;
    public final ApiMarker errorMapper;
    public final TaskSource<ResultT> taskSource;

    public TaskResultCall(int featureId, ApiMethod<Object, ResultT> apiCallWithFeatures, TaskSource<ResultT> taskSource, ApiMarker errorHandler) {
        super(featureId);
        this.taskSource = taskSource;
        this.method = apiCallWithFeatures;
        this.errorMapper = errorHandler;
        // For example, a method built from a builder left at its default autoResolve of true and
        // passed with featureId 2 throws here.
        if (featureId == 2 && this.method.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void failWithException(@NonNull Exception exception) {
        this.taskSource.setException(exception);
    }

    @Override
    public final void failWithStatus(@NonNull Status status) {
        TaskSource<ResultT> taskSource = this.taskSource;
        if (errorMapper == null) {
            throw null;
        }
        // The status is mapped to an exception through DashUtil.toApiException before it is set on
        // the task.
        taskSource.setException(DashUtil.toApiException(status));
    }

    @Override
    public final void notifyComplete(@NonNull PendingRegistry registry, boolean success) {
        TaskSource<ResultT> taskSource = this.taskSource;
        // Tracks the task source so PendingRegistry.cancelAll can fail it, and the flag decides
        // whether a cancel with notRequired false reaches it.
        registry.pendingTasks.put(taskSource, success);
        TaskImpl<ResultT> task = taskSource.task;
        PendingTaskRemover remover = new PendingTaskRemover(registry, taskSource);
        if (task == null) {
            throw null;
        }
        Executor executor = TaskExecutors.DEFAULT;
        ListenerQueue<ResultT> listeners = task.listeners;
        TaskPreconditions.checkNotNull(executor);
        // Queues the remover on the task's listeners with the default executor, and
        // notifyListeners then processes that queue.
        listeners.add(new CompletionListenerEntry<>(executor, remover));
        task.notifyListeners();
    }

    @Override
    public final void runOnClient(AppSettings.ClientConnection<?> client) throws DeadObjectException {
        // Relies on the method coming from ApiMethod.Builder, whose build() returns an
        // ApiCallWithFeatures with a non-null execute.
        try {
            ((ApiCallWithFeatures) method).builder.execute.accept(client.apiClient, taskSource);
        } catch (DeadObjectException dEAD) {
            // Unlike TaskCall, the dead-object case is rethrown without setting anything on the
            // task source.
            throw dEAD;
        } catch (RemoteException remote) {
            // Other remote failures go through failWithStatus with the code-19 status from
            // toStatus.
            failWithStatus(toStatus(remote));
        } catch (RuntimeException runTime) {
            // Runtime failures are set on the task source unwrapped.
            taskSource.setException(runTime);
        }
    }

    @Override
    @Nullable
    public final Feature[] getRequiredFeatures(AppSettings.ClientConnection<?> client) {
        return method.features;
    }

    @Override
    public final boolean isAutoResolve(AppSettings.ClientConnection<?> client) {
        return method.autoResolve;
    }
}
