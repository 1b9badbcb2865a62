package app.injection;

import javax.inject.Provider;

/**
 * Supplies a new ProgramInfoAdapter on every get(), bound to the held view model.
 */
public class ProgramInfoAdapterProvider implements Provider<Object> {
  public final ProgramInfoViewModel component;

  @Override
  public Object get() {
    return component.new ProgramInfoAdapter();
  }

  public ProgramInfoAdapterProvider(ProgramInfoViewModel component) {
    this.component = component;
  }
}
