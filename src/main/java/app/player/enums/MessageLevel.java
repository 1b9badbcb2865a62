/*
 * Two-level severity enum; PlayerView's short createPlaybackEvent overload picks WARNING.
 */
package app.player.enums;

public enum MessageLevel {
   INFO,
   WARNING;

   private MessageLevel() {
   }
}
