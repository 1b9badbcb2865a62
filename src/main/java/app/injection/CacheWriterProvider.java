/*
 * Each get() call makes a new CacheWriter as an inner instance of the stored ViewMoreInjector;
 * callers receive it as Object.
 */
package app.injection;

import javax.inject.Provider;

public class CacheWriterProvider implements Provider<Object> {
  public final ActivityComponentImpl.ViewMoreInjector component;

  @Override
  public Object get() {
    return component.new CacheWriter();
  }

  public CacheWriterProvider(ActivityComponentImpl.ViewMoreInjector component) {
    this.component = component;
  }
}
