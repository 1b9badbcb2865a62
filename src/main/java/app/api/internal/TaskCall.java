/*
 * Base for calls that complete a task source, where runOnClient runs doExecute and turns any
 * failure into an exception on that task source.
 */
package app.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zabq;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A call whose outcome is reported to a task source.
 */
public abstract class TaskCall<T> extends ApiCallSupport {
    public final TaskCompletionSource<T> taskSource;

    public TaskCall(int feature, TaskCompletionSource<T> taskSource) {
        super(feature);
        this.taskSource = taskSource;
    }

    public abstract void doExecute(zabq<?> client) throws RemoteException;

    @Override
    public void failWithException(@NonNull Exception exception) {
        this.taskSource.setException(exception);
    }

    @Override
    public void failWithStatus(@NonNull Status status) {
        this.taskSource.setException(new ApiException(status));
    }

    @Override
    public final void runOnClient(zabq<?> client) throws DeadObjectException {
        try {
            doExecute(client);
        } catch (DeadObjectException dEAD) {
            Status status = toStatus(dEAD);
            this.taskSource.setException(new ApiException(status));
            throw dEAD;
        } catch (RemoteException e) {
            Status status = toStatus(e);
            this.taskSource.setException(new ApiException(status));
        } catch (RuntimeException runTime) {
            this.taskSource.setException(runTime);
        }
    }
}
