package app.api.internal;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.ConnectionResult;

/**
 * Notified when a connection attempt has failed.
 */
public interface ConnectionFailedListener {
	/**
	 * Receives the failed connection result, which is never null.
	 */
	void onConnectionFailed(@RecentlyNonNull ConnectionResult result);
}
