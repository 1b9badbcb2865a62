/*
 * Runnable that captures a client connection and an int, and on run() passes that int to the
 * connection's deliver method.
 */
package app.api.internal;

public final class CallbackRunner implements Runnable {
  public final AppSettings.ClientConnection callback;
  public final int value;

  public CallbackRunner(AppSettings.ClientConnection callback, int value) {
    this.callback = callback;
    this.value = value;
  }

  @Override
  public final void run() {
    callback.deliver(value);
  }
}
