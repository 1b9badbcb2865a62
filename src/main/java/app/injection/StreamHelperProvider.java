package app.injection;

import javax.inject.Provider;

/**
 * Supplies a new StreamHelper on every get(), bound to the held StreamComponent.
 */
public class StreamHelperProvider implements Provider<Object> {
  public final ProgramInfoViewModel.StreamComponent component;

  @Override
  public Object get() {
    return component.new StreamHelper();
  }

  public StreamHelperProvider(ProgramInfoViewModel.StreamComponent component) {
    this.component = component;
  }
}
