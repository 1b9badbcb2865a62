/*
 * Each get() call returns a new ApiInjector as an inner instance of the stored
 * PaymentMethodInjector, which binds it to that component.
 */
package app.injection;

import javax.inject.Provider;

public class ApiInjectorProvider implements Provider<Object> {
  public final ActivityComponentImpl.PaymentMethodInjector component;

  @Override
  public Object get() {
    return component.new ApiInjector();
  }

  public ApiInjectorProvider(ActivityComponentImpl.PaymentMethodInjector component) {
    this.component = component;
  }
}
