/*
 * Base for receivers of PlayerError events, each holding the Handler given at construction.
 */
package app.player;

import android.os.Handler;

public abstract class PlayerEventListener {

  public final Handler handler;

  public PlayerEventListener(Handler handler) {
    this.handler = handler;
  }

  public abstract void onEvent(PlayerError error);
}
