/*
 * Each get() call returns a new PlayerInjector as an inner instance of the stored
 * PlayerBaseInjector, typed as Object for callers.
 */
package app.injection;

import javax.inject.Provider;

public class PlayerInjectorProvider implements Provider<Object> {
  public final ActivityComponentImpl.PlayerBaseInjector component;

  @Override
  public Object get() {
    return component.new PlayerInjector();
  }

  public PlayerInjectorProvider(ActivityComponentImpl.PlayerBaseInjector component) {
    this.component = component;
  }
}
