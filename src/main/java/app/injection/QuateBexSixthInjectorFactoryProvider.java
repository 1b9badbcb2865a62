package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new sixth pin-control factory bound to the held subcomponent; none is
 * cached.
 */
public class QuateBexSixthInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.QuateBexActivitySubcomponent component;

    public QuateBexSixthInjectorFactoryProvider(ActivityComponentImpl.QuateBexActivitySubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new QuateBexSixthInjectorFactory(null);
    }
}
