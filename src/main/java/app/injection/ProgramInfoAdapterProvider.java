/*
 * Each get() call creates a new ProgramInfoAdapter as an inner instance of the stored
 * ActivityComponentImpl, which ties it to that component.
 */
package app.injection;

import javax.inject.Provider;

public class ProgramInfoAdapterProvider implements Provider<Object> {
  public final ActivityComponentImpl component;

  @Override
  public Object get() {
    return component.new ProgramInfoAdapter();
  }

  public ProgramInfoAdapterProvider(ActivityComponentImpl component) {
    this.component = component;
  }
}
