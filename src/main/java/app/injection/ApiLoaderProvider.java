/*
 * Each get() call makes a new ApiLoader as an inner instance of the stored PaymentMethodInjector;
 * callers receive it as Object.
 */
package app.injection;

import javax.inject.Provider;

public class ApiLoaderProvider implements Provider<Object> {
  public final ActivityComponentImpl.PaymentMethodInjector component;

  @Override
  public Object get() {
    return component.new ApiLoader();
  }

  public ApiLoaderProvider(ActivityComponentImpl.PaymentMethodInjector component) {
    this.component = component;
  }
}
