/*
 * Supplies a device manager on request by asking ConfigModule for one and rejecting a null result
 * through Dagger's Preconditions check.
 */
package app.di.config;

import app.device.model.MsvDeviceManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigFactory implements Provider {
  public final ConfigModule module;

  public ConfigFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    MsvDeviceManager deviceManager = module.provideDeviceInfo();
    // A null result throws a NullPointerException with this message, so callers never receive
    // null.
    Preconditions.checkNotNull(deviceManager, "Cannot return null from a non-@Nullable @Provides method");
    return deviceManager;
  }
}
