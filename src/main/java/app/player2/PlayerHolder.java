package app.player2;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

/**
 * Extends DefaultLoadErrorHandlingPolicy and keeps a reference to the wrapper it was built for.
 */
public class PlayerHolder extends DefaultLoadErrorHandlingPolicy {
  public app.player2.ExoPlayerWrapper player;

  public PlayerHolder(app.player2.ExoPlayerWrapper player) {
    this.player = player;
  }
}
