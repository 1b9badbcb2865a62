/*
 * Each get() call returns a new CacheLoader as an inner instance of the stored ViewMoreInjector,
 * which binds it to that injector.
 */
package app.injection;

import javax.inject.Provider;

public class CacheLoaderProvider implements Provider<Object> {
  public final ActivityComponentImpl.ViewMoreInjector component;

  @Override
  public Object get() {
    return component.new CacheLoader();
  }

  public CacheLoaderProvider(ActivityComponentImpl.ViewMoreInjector component) {
    this.component = component;
  }
}
