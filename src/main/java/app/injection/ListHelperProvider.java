/*
 * Each get() call creates a new ListHelper as an inner instance of the stored
 * ActivityComponentImpl, tying it to that component.
 */
package app.injection;

import javax.inject.Provider;

public class ListHelperProvider implements Provider<Object> {
  public final ActivityComponentImpl component;

  @Override
  public Object get() {
    return component.new ListHelper();
  }

  public ListHelperProvider(ActivityComponentImpl component) {
    this.component = component;
  }
}
