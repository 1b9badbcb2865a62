package app.api.internal;

import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

/**
 * Consumes two values; used to run an API method against a client.
 */
public interface ResultConsumer<T, U> {
	/**
	 * Both arguments are never null; remote failures are thrown to the caller.
	 */
	void accept(@RecentlyNonNull T result, @RecentlyNonNull U tokens) throws RemoteException;
}
