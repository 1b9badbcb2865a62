/*
 * Each get() call builds a fresh LoadMoreHelper as an inner instance of the held
 * ActivityComponentImpl; callers receive Object.
 */
package app.injection;

import javax.inject.Provider;

public class LoadMoreHelperProvider implements Provider<Object> {
  public final ActivityComponentImpl component;

  @Override
  public Object get() {
    return component.new LoadMoreHelper();
  }

  public LoadMoreHelperProvider(ActivityComponentImpl component) {
    this.component = component;
  }
}
