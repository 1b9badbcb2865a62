/*
 * Each get() call creates a fresh ApiHelper as an inner instance of the stored
 * PaymentMethodInjector, tying the helper to that injector.
 */
package app.injection;

import javax.inject.Provider;

public class ApiHelperProvider implements Provider<Object> {
  public final ActivityComponentImpl.PaymentMethodInjector component;

  @Override
  public Object get() {
    return component.new ApiHelper();
  }

  public ApiHelperProvider(ActivityComponentImpl.PaymentMethodInjector component) {
    this.component = component;
  }
}
