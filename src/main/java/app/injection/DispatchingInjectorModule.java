package app.injection;

import javax.inject.Provider;

/**
 * This only builds a new second device-management factory from the held injector on each call.
 */
public class DispatchingInjectorModule implements Provider<Object> {

    public final ActivityComponentImpl.DeviceManagementInjector component;

    public DispatchingInjectorModule(ActivityComponentImpl.DeviceManagementInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new DeviceManagementSecondInjectorFactory(null);
    }
}
