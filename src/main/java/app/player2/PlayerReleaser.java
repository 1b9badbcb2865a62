/*
 * Tears down what the initializer built: it stops the debug overlay, detaches the subtitle, video
 * and debug views from the container, then stops and releases the ExoPlayer. Afterwards it clears
 * the wrapper's player fields, so a later run finds exoPlayer null and does nothing.
 */
package app.player2;

import com.google.android.exoplayer2.SimpleExoPlayer;

import app.pal.PalPlatformImpl;
import app.platform.Logger;

/**
 * Task to run releasePlayer function.
 */
public class PlayerReleaser implements Runnable {

  private static final String TAG = "PAL_EXOWRP";

  public final ExoPlayerWrapper player;

  public PlayerReleaser(ExoPlayerWrapper player){
    this.player = player;
  }

  @Override
  public void run() {
    Logger.logMessage(TAG, "stop releasePlayer");

    if (player.debugController != null) {
      Logger.logLocal(PalPlatformImpl.getInstance(null).appContext,TAG,"debugViewHelper release");
      player.debugController.stop();
      player.debugController = null;
    }
    if (player.exoPlayer != null) {
      if (null != player.containerView) {
        if (null != player.subtitleView) {
          player.containerView.removeView(player.subtitleView);
        }
        if (null != player.surfaceView) {
          player.containerView.removeView(player.surfaceView);
        }
        if (null != player.debugTextView) {
          player.containerView.removeView(player.debugTextView);
        }
      }

      // stop(false) halts playback without resetting the player's state, and release then frees
      // its resources.
      player.exoPlayer.stop(false);
      player.exoPlayer.clearVideoSurface();
      player.exoPlayer.release();
      // The initializer assigns playerDispatcher together with exoPlayer, so it exists here; its
      // surfaceView is cleared along with the wrapper's.
      player.playerDispatcher.surfaceView = null;
      SimpleExoPlayer listenerExoPlayer = player.exoPlayer;
      listenerExoPlayer.removeAnalyticsListener(player.playerDispatcher);

      player.exoPlayer = null;
      player.playerSession = null;
      player.captionSelector = null;
      player.subtitleView = null;
      player.surfaceView = null;
      player.debugTextView = null;
    }
  }

}
