package app.injection;

import javax.inject.Provider;

/**
 * Supplies a new ConfigBuilder on every get(), bound to the held ConfigComponent.
 */
public class ConfigBuilderProvider implements Provider<Object> {
  public final ProgramInfoViewModel.ConfigComponent component;

  @Override
  public Object get() {
    return component.new ConfigBuilder();
  }

  public ConfigBuilderProvider(ProgramInfoViewModel.ConfigComponent component) {
    this.component = component;
  }
}
