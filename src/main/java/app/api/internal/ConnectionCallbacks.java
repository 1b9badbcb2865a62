package app.api.internal;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

/**
 * Callbacks for an established or suspended client connection.
 */
public interface ConnectionCallbacks {

  /**
   * Called when the client connection has been established.
   *
   * @param data Extra data about the connection, may be null
   */
	void onConnected(@Nullable Bundle data);

  /**
   * Called when the client connection has been suspended.
   *
   * @param cause The reason for the suspension.
   */
  void onConnectionSuspended(@RecentlyNonNull int cause);
}
