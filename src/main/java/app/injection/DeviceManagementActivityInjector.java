package app.injection;

import javax.inject.Provider;

/**
 * This builds the fourth program-info factory from the held injector; each call returns a new one.
 */
public class DeviceManagementActivityInjector implements Provider<Object> {

    public final ActivityComponentImpl.ProgramInfoInjector component;

    public DeviceManagementActivityInjector(ActivityComponentImpl.ProgramInfoInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProgramInfoFourthInjectorFactory(null);
    }
}
