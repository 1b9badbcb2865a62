/*
 * Each get() call builds a fresh AuthBuilder as an inner instance of the held
 * QuateBexActivitySubcomponent, typed as Object for callers.
 */
package app.injection;

import javax.inject.Provider;

public class AuthBuilderProvider implements Provider<Object> {
  public final ActivityComponentImpl.QuateBexActivitySubcomponent component;

  @Override
  public Object get() {
    return component.new AuthBuilder();
  }

  public AuthBuilderProvider(ActivityComponentImpl.QuateBexActivitySubcomponent component) {
    this.component = component;
  }
}
