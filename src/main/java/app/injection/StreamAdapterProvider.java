/*
 * Each get() call creates a new StreamAdapter as an inner instance of the stored
 * ForgotPinInjector, which ties the adapter to that injector object.
 */
package app.injection;

import javax.inject.Provider;

public class StreamAdapterProvider implements Provider<Object> {
  public final ActivityComponentImpl.ForgotPinInjector component;

  @Override
  public Object get() {
    return component.new StreamAdapter();
  }

  public StreamAdapterProvider(ActivityComponentImpl.ForgotPinInjector component) {
    this.component = component;
  }
}
