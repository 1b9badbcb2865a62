package app.injection;

import javax.inject.Provider;

/**
 * Supplies a new ApiHelper on every get(), bound to the held ApiComponent.
 */
public class ApiHelperProvider implements Provider<Object> {
  public final ProgramInfoViewModel.ApiComponent component;

  @Override
  public Object get() {
    return component.new ApiHelper();
  }

  public ApiHelperProvider(ProgramInfoViewModel.ApiComponent component) {
    this.component = component;
  }
}
