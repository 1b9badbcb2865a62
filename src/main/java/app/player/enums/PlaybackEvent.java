/*
 * Eight playback event kinds, covering buffering, ending, play-head changes, stops, errors and
 * timeouts, with no data.
 */
package app.player.enums;

public enum PlaybackEvent {
   PLAYBACK_BUFFER_STARTED,
   PLAYBACK_BUFFER_STOPPED,
   PLAYBACK_ENDED,
   PLAYBACK_PLAY_HEAD_CHANGED,
   PLAYBACK_STOPPED,
   PLAYBACK_ERROR,
   PLAYBACK_PAUSE_TIMEOUT,
   PLAYBACK_TIMEOUT;

   private PlaybackEvent() {
   }
}
