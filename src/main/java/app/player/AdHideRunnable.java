/*
 * Releases the active player view if there is one. PlayerManager.defaultTimerRunnable is this
 * single shared instance, so removeCallbacks can match it by identity.
 */
package app.player;

public final class AdHideRunnable implements Runnable {
  public static final AdHideRunnable instance = new AdHideRunnable();

  @Override
  public final void run() {
    PlayerManager manager = PlayerManager.instance;
    PlaybackUiBridge listener = PlayerManager.activeListener;
    if (listener != null) {
      PlayerView uiCallback = listener.uiCallback;
      if (uiCallback != null) {
        uiCallback.release();
        return;
      }
    }

  }
}
