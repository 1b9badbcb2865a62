package app.injection;

import javax.inject.Provider;

/**
 * Supplies a new AuthBuilder on every get(), bound to the held AuthComponent.
 */
public class AuthBuilderProvider implements Provider<Object> {
  public final ProgramInfoViewModel.AuthComponent component;

  @Override
  public Object get() {
    return component.new AuthBuilder();
  }

  public AuthBuilderProvider(ProgramInfoViewModel.AuthComponent component) {
    this.component = component;
  }
}
