/*
 * Receives a PIN that matched, along with the screen on which it was entered.
 */
package app.settings.quatebex;

public interface PinVerifiedListener {
  void onPinVerified(String str, PinScreen pinScreen);
}
