/*
 * Each get() call builds a fresh PlayerHelper as an inner instance of the held PlayerBaseInjector;
 * a null component makes get() throw NullPointerException.
 */
package app.injection;

import javax.inject.Provider;

public class PlayerHelperProvider implements Provider<Object> {
  public final ActivityComponentImpl.PlayerBaseInjector component;

  @Override
  public Object get() {
    return component.new PlayerHelper();
  }

  public PlayerHelperProvider(ActivityComponentImpl.PlayerBaseInjector component) {
    this.component = component;
  }
}
