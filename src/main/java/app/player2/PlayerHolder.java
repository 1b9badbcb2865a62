package app.player2;

import j.d.b.b.g2.t;

/**
 * Extends t and keeps a reference to the wrapper it was built for.
 */
public class PlayerHolder extends t {
  public app.player2.ExoPlayerWrapper player;

  public PlayerHolder(app.player2.ExoPlayerWrapper player) {
    this.player = player;
  }
}
