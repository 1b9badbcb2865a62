package app.injection;

import javax.inject.Provider;

/**
 * Supplies a new ProgramInfoBuilder on every get(), bound to the held view model.
 */
public class ProgramInfoBuilderProvider implements Provider<Object> {
  public final ProgramInfoViewModel component;

  @Override
  public Object get() {
    return component.new ProgramInfoBuilder();
  }

  public ProgramInfoBuilderProvider(ProgramInfoViewModel component) {
    this.component = component;
  }
}
