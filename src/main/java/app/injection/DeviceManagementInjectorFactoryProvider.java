package app.injection;

/**
 * Each get() returns a new device management factory made from the held component.
 */
public class DeviceManagementInjectorFactoryProvider implements g0.a.a<Object> {

    public final ActivityComponentImpl component;

    public DeviceManagementInjectorFactoryProvider(ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new DeviceManagementInjectorFactory(null);
    }
}
