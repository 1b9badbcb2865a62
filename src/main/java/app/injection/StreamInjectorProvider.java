/*
 * Each get() call returns a new StreamInjector as an inner instance of the stored
 * ForgotPinInjector, which binds it to that injector object.
 */
package app.injection;

import javax.inject.Provider;

public class StreamInjectorProvider implements Provider<Object> {
  public final ActivityComponentImpl.ForgotPinInjector component;

  @Override
  public Object get() {
    return component.new StreamInjector();
  }

  public StreamInjectorProvider(ActivityComponentImpl.ForgotPinInjector component) {
    this.component = component;
  }
}
