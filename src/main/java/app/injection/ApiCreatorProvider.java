package app.injection;

import javax.inject.Provider;

/**
 * Supplies a new ApiCreator on every get(), bound to the held ApiComponent.
 */
public class ApiCreatorProvider implements Provider<Object> {
  public final ProgramInfoViewModel.ApiComponent component;

  @Override
  public Object get() {
    return component.new ApiCreator();
  }

  public ApiCreatorProvider(ProgramInfoViewModel.ApiComponent component) {
    this.component = component;
  }
}
