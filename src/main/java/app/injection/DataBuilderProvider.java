package app.injection;

import javax.inject.Provider;

/**
 * Supplies a new DataBuilder on every get(), bound to the held DataComponent.
 */
public class DataBuilderProvider implements Provider<Object> {
  public final ProgramInfoViewModel.DataComponent component;

  @Override
  public Object get() {
    return component.new DataBuilder();
  }

  public DataBuilderProvider(ProgramInfoViewModel.DataComponent component) {
    this.component = component;
  }
}
