/*
 * Enumerates three control triggers, with no fields or behaviour.
 */
package app.player.enums;

public enum ControlTrigger {
   NONE,
   SEEKBAR,
   PLAYER_BUTTON;

   private ControlTrigger() {
   }
}
