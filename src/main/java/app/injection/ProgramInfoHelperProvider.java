/*
 * Each get() call yields a new ProgramInfoHelper as an inner instance of the stored
 * ActivityComponentImpl; a null component makes get() throw NullPointerException.
 */
package app.injection;

import javax.inject.Provider;

public class ProgramInfoHelperProvider implements Provider<Object> {
  public final ActivityComponentImpl component;

  @Override
  public Object get() {
    return component.new ProgramInfoHelper();
  }

  public ProgramInfoHelperProvider(ActivityComponentImpl component) {
    this.component = component;
  }
}
