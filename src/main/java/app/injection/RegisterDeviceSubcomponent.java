package app.injection;

/**
 * This builds the second program-info factory from the held injector; each call returns a new one.
 */
public class RegisterDeviceSubcomponent implements g0.a.a<Object> {

    public final ActivityComponentImpl.ProgramInfoInjector component;

    public RegisterDeviceSubcomponent(ActivityComponentImpl.ProgramInfoInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProgramInfoSecondInjectorFactory(null);
    }
}
