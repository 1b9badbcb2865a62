package app.injection;

import javax.inject.Provider;

/**
 * Supplies a new ApiAdapter on every get(), bound to the held ApiComponent.
 */
public class ApiAdapterProvider implements Provider<Object> {
  public final ProgramInfoViewModel.ApiComponent component;

  @Override
  public Object get() {
    return component.new ApiAdapter();
  }

  public ApiAdapterProvider(ProgramInfoViewModel.ApiComponent component) {
    this.component = component;
  }
}
