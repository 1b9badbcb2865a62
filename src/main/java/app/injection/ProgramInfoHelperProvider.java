package app.injection;

import javax.inject.Provider;

/**
 * Supplies a new ProgramInfoHelper on every get(), bound to the held view model.
 */
public class ProgramInfoHelperProvider implements Provider<Object> {
  public final ProgramInfoViewModel component;

  @Override
  public Object get() {
    return component.new ProgramInfoHelper();
  }

  public ProgramInfoHelperProvider(ProgramInfoViewModel component) {
    this.component = component;
  }
}
