/*
 * Each get() call yields a new ApiCreator as an inner instance of the held PaymentMethodInjector,
 * typed as Object for callers.
 */
package app.injection;

import javax.inject.Provider;

public class ApiCreatorProvider implements Provider<Object> {
  public final ActivityComponentImpl.PaymentMethodInjector component;

  @Override
  public Object get() {
    return component.new ApiCreator();
  }

  public ApiCreatorProvider(ActivityComponentImpl.PaymentMethodInjector component) {
    this.component = component;
  }
}
