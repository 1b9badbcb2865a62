package app.injection;

import javax.inject.Provider;

/**
 * Supplies a new ProgramInfoInjector on every get(), bound to the held view model.
 */
public class ProgramInfoInjectorProvider implements Provider<Object> {
  public final ProgramInfoViewModel component;

  @Override
  public Object get() {
    return component.new ProgramInfoInjector();
  }

  public ProgramInfoInjectorProvider(ProgramInfoViewModel component) {
    this.component = component;
  }
}
