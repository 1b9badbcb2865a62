/*
 * Five playback states with no fields; PlayerView.onPlaybackStateChanged receives one.
 */
package app.player.enums;

public enum PlaybackState2 {
   PLAYBACK_NONE,
   PLAYBACK_STARTED,
   PLAYBACK_ENDED_PLAYNEXT,
   PLAYBACK_ENDED,
   PLAYBACK_CLOSED;

   private PlaybackState2() {
   }
}
