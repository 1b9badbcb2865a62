package app.injection;

import javax.inject.Provider;

/**
 * Supplies a new ListHelper on every get(), bound to the held view model.
 */
public class ListHelperProvider implements Provider<Object> {
  public final ProgramInfoViewModel component;

  @Override
  public Object get() {
    return component.new ListHelper();
  }

  public ListHelperProvider(ProgramInfoViewModel component) {
    this.component = component;
  }
}
