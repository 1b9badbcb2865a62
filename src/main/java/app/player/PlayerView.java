/*
 * Declares what a player view must offer: attaching to an Activity, building playback errors,
 * dialogs and prompts, play, pause, seek and source commands, fullscreen, mute and orientation
 * settings, progress reporting, and callbacks for playback events and state changes. Only the
 * two-argument createPlaybackEvent has a body, and it forwards to the four-argument form with
 * MessageLevel.WARNING and false.
 */
package app.player;

import android.app.Activity;
import android.content.Context;

import app.player.enums.MessageLevel;
import app.player.enums.PlaybackState2;

public interface PlayerView {
   void attachActivity(Activity activity);

   PlayerError createPlaybackEvent(String code, String message, MessageLevel level, boolean flag);

   /**
    * The error at the default level, not retryable.
    */
   default PlayerError createPlaybackEvent(String code, String message) {
      return createPlaybackEvent(code, message, MessageLevel.WARNING, false);
   }

   void dismissDialog();

   Context getContext2();

   boolean isFeatureEnabled(String key, boolean defaultValue);

   void onDestroy();

   void showGeoLocationPrompt();

   void onPlaybackEvent(PlayerError error);

   void onPlaybackStateChanged(boolean value, PlaybackState2 state);

   void onResume2();

   void onStop2();

   void pause();

   void play();

   void reportProgress(String id, long position, long duration);

   void release();

   void seekTo(long position, boolean byUser);

   void setControls(PlayerEventListener listener);

   void setFullscreen(boolean fullscreen);

   void setMuted(boolean muted);

   void setOrientation(int orientation);

   void setSource(String url, boolean autoPlay);

   void showDeviceRegistration();

   void showLoading();
}
