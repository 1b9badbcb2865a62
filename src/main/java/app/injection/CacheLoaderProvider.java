package app.injection;

import javax.inject.Provider;

/**
 * Supplies a new CacheLoader on every get(), bound to the held CacheComponent.
 */
public class CacheLoaderProvider implements Provider<Object> {
  public final ProgramInfoViewModel.CacheComponent component;

  @Override
  public Object get() {
    return component.new CacheLoader();
  }

  public CacheLoaderProvider(ProgramInfoViewModel.CacheComponent component) {
    this.component = component;
  }
}
