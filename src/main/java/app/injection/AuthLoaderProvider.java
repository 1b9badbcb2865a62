/*
 * Each get() call returns a new AuthLoader as an inner instance of the stored
 * QuateBexActivitySubcomponent, which binds it to that subcomponent.
 */
package app.injection;

import javax.inject.Provider;

public class AuthLoaderProvider implements Provider<Object> {
  public final ActivityComponentImpl.QuateBexActivitySubcomponent component;

  @Override
  public Object get() {
    return component.new AuthLoader();
  }

  public AuthLoaderProvider(ActivityComponentImpl.QuateBexActivitySubcomponent component) {
    this.component = component;
  }
}
