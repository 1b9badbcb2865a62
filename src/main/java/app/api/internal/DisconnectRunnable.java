/*
 * Runnable that disconnects the captured client connection when it is run, so a disconnect can be
 * posted for later execution.
 */
package app.api.internal;

public final class DisconnectRunnable implements Runnable {
  public final AppSettings.ClientConnection callback;

  public DisconnectRunnable(AppSettings.ClientConnection callback) {
    this.callback = callback;
  }

  @Override
  public final void run() {
    callback.disconnect();
  }
}
