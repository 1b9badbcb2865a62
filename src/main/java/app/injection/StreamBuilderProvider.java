/*
 * Each get() call builds a fresh StreamBuilder as an inner instance of the held ForgotPinInjector;
 * a null component makes get() throw NullPointerException.
 */
package app.injection;

import javax.inject.Provider;

public class StreamBuilderProvider implements Provider<Object> {
  public final ActivityComponentImpl.ForgotPinInjector component;

  @Override
  public Object get() {
    return component.new StreamBuilder();
  }

  public StreamBuilderProvider(ActivityComponentImpl.ForgotPinInjector component) {
    this.component = component;
  }
}
