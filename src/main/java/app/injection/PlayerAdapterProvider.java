package app.injection;

import javax.inject.Provider;

/**
 * Supplies a new PlayerAdapter on every get(), bound to the held PlayerComponent.
 */
public class PlayerAdapterProvider implements Provider<Object> {
  public final ProgramInfoViewModel.PlayerComponent component;

  @Override
  public Object get() {
    return component.new PlayerAdapter();
  }

  public PlayerAdapterProvider(ProgramInfoViewModel.PlayerComponent component) {
    this.component = component;
  }
}
