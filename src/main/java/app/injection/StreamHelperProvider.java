/*
 * Each get() call yields a new StreamHelper as an inner instance of the stored ForgotPinInjector,
 * returned as Object to callers.
 */
package app.injection;

import javax.inject.Provider;

public class StreamHelperProvider implements Provider<Object> {
  public final ActivityComponentImpl.ForgotPinInjector component;

  @Override
  public Object get() {
    return component.new StreamHelper();
  }

  public StreamHelperProvider(ActivityComponentImpl.ForgotPinInjector component) {
    this.component = component;
  }
}
