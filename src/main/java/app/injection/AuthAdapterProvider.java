/*
 * Each get() call creates a new AuthAdapter as an inner instance of the stored
 * QuateBexActivitySubcomponent, which ties it to that subcomponent.
 */
package app.injection;

import javax.inject.Provider;

public class AuthAdapterProvider implements Provider<Object> {
  public final ActivityComponentImpl.QuateBexActivitySubcomponent component;

  @Override
  public Object get() {
    return component.new AuthAdapter();
  }

  public AuthAdapterProvider(ActivityComponentImpl.QuateBexActivitySubcomponent component) {
    this.component = component;
  }
}
