/*
 * Six player control modes as constants, with no fields or behaviour.
 */
package app.player.enums;

public enum PlayerControls {
   NO_CONTROLS,
   FULL_CONTROLS,
   PARTIAL_CONTROLS,
   MORE_INFO,
   RESTART_CLICK_DIALOG,
   FULL_CONTROLS_SEEKING;

   private PlayerControls() {
   }
}
