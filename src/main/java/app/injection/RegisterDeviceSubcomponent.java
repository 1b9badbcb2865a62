package app.injection;

import javax.inject.Provider;

/**
 * This builds the second program-info factory from the held injector; each call returns a new one.
 */
public class RegisterDeviceSubcomponent implements Provider<Object> {

    public final ActivityComponentImpl.ProgramInfoInjector component;

    public RegisterDeviceSubcomponent(ActivityComponentImpl.ProgramInfoInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProgramInfoSecondInjectorFactory(null);
    }
}
