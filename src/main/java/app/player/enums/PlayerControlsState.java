package app.player.enums;

/**
 * Which player controls are on screen.
 */
public enum PlayerControlsState {
   /**
    * There is no partial state: the controls are either all shown or none are.
    */
   NO_CONTROLS,
   FULL_CONTROLS;

   private PlayerControlsState() {
   }
}
