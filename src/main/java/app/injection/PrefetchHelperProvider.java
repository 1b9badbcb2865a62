/*
 * Each get() call yields a new PrefetchHelper as an inner instance of the stored
 * ActivityComponentImpl, bound to that component.
 */
package app.injection;

import javax.inject.Provider;

public class PrefetchHelperProvider implements Provider<Object> {
  public final ActivityComponentImpl component;

  @Override
  public Object get() {
    return component.new PrefetchHelper();
  }

  public PrefetchHelperProvider(ActivityComponentImpl component) {
    this.component = component;
  }
}
