/*
 * Turns connection-state changes into messages with what set to 1 and the connected flag as obj,
 * sent to the client's handler so they are processed on that handler's looper thread.
 */
package app.api.internal;

import android.os.Handler;

public final class ConnectionStateForwarder implements StateMonitor.Listener {
  public final AppSettings client;

  public ConnectionStateForwarder(AppSettings appSettings) {
    client = appSettings;
  }

  @Override
  public final void onStateChanged(boolean connected) {
    Handler handler = client.handler;
    handler.sendMessage(handler.obtainMessage(1, connected));
  }
}
