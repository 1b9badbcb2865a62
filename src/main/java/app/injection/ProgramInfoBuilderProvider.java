/*
 * Each get() call builds a fresh ProgramInfoBuilder as an inner instance of the held
 * ActivityComponentImpl; callers receive it as Object.
 */
package app.injection;

import javax.inject.Provider;

public class ProgramInfoBuilderProvider implements Provider<Object> {
  public final ActivityComponentImpl component;

  @Override
  public Object get() {
    return component.new ProgramInfoBuilder();
  }

  public ProgramInfoBuilderProvider(ActivityComponentImpl component) {
    this.component = component;
  }
}
