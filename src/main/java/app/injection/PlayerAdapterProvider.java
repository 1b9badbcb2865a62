/*
 * Each get() call creates a new PlayerAdapter as an inner instance of the stored
 * PlayerBaseInjector, which binds the adapter to that injector object.
 */
package app.injection;

import javax.inject.Provider;

public class PlayerAdapterProvider implements Provider<Object> {
  public final ActivityComponentImpl.PlayerBaseInjector component;

  @Override
  public Object get() {
    return component.new PlayerAdapter();
  }

  public PlayerAdapterProvider(ActivityComponentImpl.PlayerBaseInjector component) {
    this.component = component;
  }
}
