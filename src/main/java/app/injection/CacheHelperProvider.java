package app.injection;

import javax.inject.Provider;

/**
 * Supplies a new CacheHelper on every get(), bound to the held CacheComponent.
 */
public class CacheHelperProvider implements Provider<Object> {
  public final ProgramInfoViewModel.CacheComponent component;

  @Override
  public Object get() {
    return component.new CacheHelper();
  }

  public CacheHelperProvider(ProgramInfoViewModel.CacheComponent component) {
    this.component = component;
  }
}
