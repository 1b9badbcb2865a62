package app.injection;

import javax.inject.Provider;

/**
 * Supplies a new ApiInjector on every get(), bound to the held ApiComponent.
 */
public class ApiInjectorProvider implements Provider<Object> {
  public final ProgramInfoViewModel.ApiComponent component;

  @Override
  public Object get() {
    return component.new ApiInjector();
  }

  public ApiInjectorProvider(ProgramInfoViewModel.ApiComponent component) {
    this.component = component;
  }
}
