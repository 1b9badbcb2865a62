/*
 * Each get() call yields a new CacheHelper as an inner instance of the stored ViewMoreInjector; a
 * null component makes get() throw NullPointerException.
 */
package app.injection;

import javax.inject.Provider;

public class CacheHelperProvider implements Provider<Object> {
  public final ActivityComponentImpl.ViewMoreInjector component;

  @Override
  public Object get() {
    return component.new CacheHelper();
  }

  public CacheHelperProvider(ActivityComponentImpl.ViewMoreInjector component) {
    this.component = component;
  }
}
