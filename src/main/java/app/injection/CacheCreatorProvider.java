/*
 * Each get() call builds a fresh CacheCreator as an inner instance of the held ViewMoreInjector,
 * typed as Object for callers.
 */
package app.injection;

import javax.inject.Provider;

public class CacheCreatorProvider implements Provider<Object> {
  public final ActivityComponentImpl.ViewMoreInjector component;

  @Override
  public Object get() {
    return component.new CacheCreator();
  }

  public CacheCreatorProvider(ActivityComponentImpl.ViewMoreInjector component) {
    this.component = component;
  }
}
