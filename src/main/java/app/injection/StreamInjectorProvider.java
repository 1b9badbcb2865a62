package app.injection;

import javax.inject.Provider;

/**
 * Supplies a new StreamInjector on every get(), bound to the held StreamComponent.
 */
public class StreamInjectorProvider implements Provider<Object> {
  public final ProgramInfoViewModel.StreamComponent component;

  @Override
  public Object get() {
    return component.new StreamInjector();
  }

  public StreamInjectorProvider(ProgramInfoViewModel.StreamComponent component) {
    this.component = component;
  }
}
