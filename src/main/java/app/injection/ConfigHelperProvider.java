/*
 * Each get() call builds a fresh ConfigHelper as an inner instance of the held SwapDeviceInjector;
 * a null component makes get() throw NullPointerException.
 */
package app.injection;

import javax.inject.Provider;

public class ConfigHelperProvider implements Provider<Object> {
  public final ActivityComponentImpl.SwapDeviceInjector component;

  @Override
  public Object get() {
    return component.new ConfigHelper();
  }

  public ConfigHelperProvider(ActivityComponentImpl.SwapDeviceInjector component) {
    this.component = component;
  }
}
