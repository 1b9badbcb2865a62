package app.injection;

import javax.inject.Provider;

/**
 * Supplies a new SearchLoader on every get(), bound to the held view model.
 */
public class SearchLoaderProvider implements Provider<Object> {
  public final ProgramInfoViewModel component;

  @Override
  public Object get() {
    return component.new SearchLoader();
  }

  public SearchLoaderProvider(ProgramInfoViewModel component) {
    this.component = component;
  }
}
