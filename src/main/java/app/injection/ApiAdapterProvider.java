/*
 * Each get() call creates a new ApiAdapter as an inner instance of the stored
 * PaymentMethodInjector, which binds the adapter to that injector object.
 */
package app.injection;

import javax.inject.Provider;

public class ApiAdapterProvider implements Provider<Object> {
  public final ActivityComponentImpl.PaymentMethodInjector component;

  @Override
  public Object get() {
    return component.new ApiAdapter();
  }

  public ApiAdapterProvider(ActivityComponentImpl.PaymentMethodInjector component) {
    this.component = component;
  }
}
