/*
 * Three entry-point constants, carrying no fields or behaviour.
 */
package app.player.enums;

public enum PlayerEntryPoint {
   EXO,
   ONBOARDING,
   OPEN;

   private PlayerEntryPoint() {
   }
}
