package app.injection;

import javax.inject.Provider;

/**
 * Supplies a new CacheCreator on every get(), bound to the held CacheComponent.
 */
public class CacheCreatorProvider implements Provider<Object> {
  public final ProgramInfoViewModel.CacheComponent component;

  @Override
  public Object get() {
    return component.new CacheCreator();
  }

  public CacheCreatorProvider(ProgramInfoViewModel.CacheComponent component) {
    this.component = component;
  }
}
