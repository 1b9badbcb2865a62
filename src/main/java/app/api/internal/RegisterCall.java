/*
 * Registration call that also keeps the RegistrationBuilder, whose register consumer ClearCall
 * runs against the client.
 */
package app.api.internal;

import com.google.android.gms.common.Feature;

public final class RegisterCall extends RegistrationCall {
  public final RegistrationBuilder registration;

  public RegisterCall(RegistrationBuilder register, ListenerHolder holder, Feature[] features, boolean autoResolve) {
    super(holder, features, autoResolve);
    registration = register;
  }
}
