/*
 * Each get() call builds a new ApiBuilder as an inner instance of the stored
 * PaymentMethodInjector; a null component makes get() throw NullPointerException.
 */
package app.injection;

import javax.inject.Provider;

public class ApiBuilderProvider implements Provider<Object> {
  public final ActivityComponentImpl.PaymentMethodInjector component;

  @Override
  public Object get() {
    return component.new ApiBuilder();
  }

  public ApiBuilderProvider(ActivityComponentImpl.PaymentMethodInjector component) {
    this.component = component;
  }
}
