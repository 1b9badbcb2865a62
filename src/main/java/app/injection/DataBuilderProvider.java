/*
 * Each get() call creates a new DataBuilder as an inner instance of the stored
 * HelpActivitySubcomponent, which binds the builder to that subcomponent.
 */
package app.injection;

import javax.inject.Provider;

public class DataBuilderProvider implements Provider<Object> {
  public final ActivityComponentImpl.HelpActivitySubcomponent component;

  @Override
  public Object get() {
    return component.new DataBuilder();
  }

  public DataBuilderProvider(ActivityComponentImpl.HelpActivitySubcomponent component) {
    this.component = component;
  }
}
