/*
 * Each get() call creates a new CacheBuilder as an inner instance of the stored ViewMoreInjector,
 * tying it to that injector.
 */
package app.injection;

import javax.inject.Provider;

public class CacheBuilderProvider implements Provider<Object> {
  public final ActivityComponentImpl.ViewMoreInjector component;

  @Override
  public Object get() {
    return component.new CacheBuilder();
  }

  public CacheBuilderProvider(ActivityComponentImpl.ViewMoreInjector component) {
    this.component = component;
  }
}
