/*
 * Base for calls run against a connected client. Subclasses implement runOnClient and report
 * failures through failWithException or failWithStatus. toStatus turns a RemoteException into a
 * Status with code 19 and the text "SimpleName: message".
 */
package app.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zabq;

/**
 * Base class for calls that are run against a connected API client.
 */
public abstract class TaskApiCall {
    /**
     * Set from the constructor argument, and subclasses pass fixed values such as 3 for ClearCall
     * and 4 for ListenerRemovalTask.
     */
    public final int featureId;

    public TaskApiCall(int feature) {
        this.featureId = feature;
    }

    public abstract void runOnClient(zabq<?> client) throws DeadObjectException;

    public static Status toStatus(RemoteException remoteException) {
        String simpleName = remoteException.getClass().getSimpleName();
        String localizedMessage = remoteException.getLocalizedMessage();
        // The capacity is only a sizing hint, and String.valueOf makes a null message print as
        // "null", so a DeadObjectException with no message gives "DeadObjectException: null".
        return new Status(19, new StringBuilder(simpleName.length() + 2 + String.valueOf(localizedMessage).length())
                .append(simpleName).append(": ").append(localizedMessage).toString());
    }

    public abstract void notifyComplete(@NonNull PendingRegistry registry, boolean success);

    public abstract void failWithException(@NonNull Exception exception);

    public abstract void failWithStatus(@NonNull Status status);
}
