/*
 * Removal entry that pairs a listener key with the RegistrationBuilder whose unregister consumer
 * ListenerRemovalTask runs.
 */
package app.api.internal;

public final class UnregisterCall extends ListenerRemovalBase {
  public final RegistrationBuilder registration;

  public UnregisterCall(RegistrationBuilder unregister, ListenerHolder.ListenerKey holderKey) {
    super(holderKey);
    registration = unregister;
  }
}
