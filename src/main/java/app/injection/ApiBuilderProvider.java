package app.injection;

import javax.inject.Provider;

/**
 * Supplies a new ApiBuilder on every get(), bound to the held ApiComponent.
 */
public class ApiBuilderProvider implements Provider<Object> {
  public final ProgramInfoViewModel.ApiComponent component;

  @Override
  public Object get() {
    return component.new ApiBuilder();
  }

  public ApiBuilderProvider(ProgramInfoViewModel.ApiComponent component) {
    this.component = component;
  }
}
