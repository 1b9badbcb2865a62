package app.injection;

import javax.inject.Provider;

/**
 * Supplies a new LoadMoreHelper on every get(), bound to the held view model.
 */
public class LoadMoreHelperProvider implements Provider<Object> {
  public final ProgramInfoViewModel component;

  @Override
  public Object get() {
    return component.new LoadMoreHelper();
  }

  public LoadMoreHelperProvider(ProgramInfoViewModel component) {
    this.component = component;
  }
}
