/*
 * Each get() call creates a new ServiceInjector as an inner instance of the stored
 * RegisterDeviceInjector, which binds it to that injector object.
 */
package app.injection;

import javax.inject.Provider;

public class ServiceInjectorProvider implements Provider<Object> {
  public final ActivityComponentImpl.RegisterDeviceInjector component;

  @Override
  public Object get() {
    return component.new ServiceInjector();
  }

  public ServiceInjectorProvider(ActivityComponentImpl.RegisterDeviceInjector component) {
    this.component = component;
  }
}
