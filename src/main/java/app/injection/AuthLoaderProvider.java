package app.injection;

import javax.inject.Provider;

/**
 * Supplies a new AuthLoader on every get(), bound to the held AuthComponent.
 */
public class AuthLoaderProvider implements Provider<Object> {
  public final ProgramInfoViewModel.AuthComponent component;

  @Override
  public Object get() {
    return component.new AuthLoader();
  }

  public AuthLoaderProvider(ProgramInfoViewModel.AuthComponent component) {
    this.component = component;
  }
}
