/*
 * Names the PIN-protected operation that is passed to handleSetResult and updateSettings.
 */
package app.settings.quatebex;

public enum PinAction {
  ConfigurePin,
  ChangePin,
  ForgotPin,
  ConfigureParentalControl,
  ChangeParentalRatings,
  UpdateParentalControl,
  UpdatePurchaseControl
}
