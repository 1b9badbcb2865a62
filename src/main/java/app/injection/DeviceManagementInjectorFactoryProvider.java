package app.injection;

import javax.inject.Provider;

/**
 * Each get() returns a new device management factory made from the held component.
 */
public class DeviceManagementInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl component;

    public DeviceManagementInjectorFactoryProvider(ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new DeviceManagementInjectorFactory(null);
    }
}
