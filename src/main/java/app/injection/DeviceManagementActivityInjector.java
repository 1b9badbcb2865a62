package app.injection;

/**
 * This builds the fourth program-info factory from the held injector; each call returns a new one.
 */
public class DeviceManagementActivityInjector implements g0.a.a<Object> {

    public final ActivityComponentImpl.ProgramInfoInjector component;

    public DeviceManagementActivityInjector(ActivityComponentImpl.ProgramInfoInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProgramInfoFourthInjectorFactory(null);
    }
}
