/*
 * Each get() call creates a new ConfigBuilder as an inner instance of the stored
 * SwapDeviceInjector, which ties the builder to that injector object.
 */
package app.injection;

import javax.inject.Provider;

public class ConfigBuilderProvider implements Provider<Object> {
  public final ActivityComponentImpl.SwapDeviceInjector component;

  @Override
  public Object get() {
    return component.new ConfigBuilder();
  }

  public ConfigBuilderProvider(ActivityComponentImpl.SwapDeviceInjector component) {
    this.component = component;
  }
}
