/*
 * Each get() call returns a fresh DataLoader as an inner instance of the held
 * HelpActivitySubcomponent, typed as Object for callers.
 */
package app.injection;

import javax.inject.Provider;

public class DataLoaderProvider implements Provider<Object> {
  public final ActivityComponentImpl.HelpActivitySubcomponent component;

  @Override
  public Object get() {
    return component.new DataLoader();
  }

  public DataLoaderProvider(ActivityComponentImpl.HelpActivitySubcomponent component) {
    this.component = component;
  }
}
