/*
 * Each get() call creates a new SearchLoader as an inner instance of the stored
 * ActivityComponentImpl, tying it to that component.
 */
package app.injection;

import javax.inject.Provider;

public class SearchLoaderProvider implements Provider<Object> {
  public final ActivityComponentImpl component;

  @Override
  public Object get() {
    return component.new SearchLoader();
  }

  public SearchLoaderProvider(ActivityComponentImpl component) {
    this.component = component;
  }
}
