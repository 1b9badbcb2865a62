package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new first device-management factory bound to the held injector; none is
 * cached.
 */
public class DeviceManagementFirstInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.DeviceManagementInjector component;

    public DeviceManagementFirstInjectorFactoryProvider(ActivityComponentImpl.DeviceManagementInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new DeviceManagementFirstInjectorFactory(null);
    }
}
