package app.injection;

import javax.inject.Provider;

/**
 * Supplies a new ApiLoader on every get(), bound to the held ApiComponent.
 */
public class ApiLoaderProvider implements Provider<Object> {
  public final ProgramInfoViewModel.ApiComponent component;

  @Override
  public Object get() {
    return component.new ApiLoader();
  }

  public ApiLoaderProvider(ProgramInfoViewModel.ApiComponent component) {
    this.component = component;
  }
}
