package app.injection;

import javax.inject.Provider;

/**
 * Supplies a new PrefetchHelper on every get(), bound to the held view model.
 */
public class PrefetchHelperProvider implements Provider<Object> {
  public final ProgramInfoViewModel component;

  @Override
  public Object get() {
    return component.new PrefetchHelper();
  }

  public PrefetchHelperProvider(ProgramInfoViewModel component) {
    this.component = component;
  }
}
