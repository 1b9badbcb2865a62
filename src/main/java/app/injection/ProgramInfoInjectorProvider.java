/*
 * Each get() call returns a new ProgramInfoInjector as an inner instance of the stored
 * ActivityComponentImpl, which binds it to that component.
 */
package app.injection;

import javax.inject.Provider;

public class ProgramInfoInjectorProvider implements Provider<Object> {
  public final ActivityComponentImpl component;

  @Override
  public Object get() {
    return component.new ProgramInfoInjector();
  }

  public ProgramInfoInjectorProvider(ActivityComponentImpl component) {
    this.component = component;
  }
}
