package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new fifth pin-control factory bound to the held subcomponent; none is
 * cached.
 */
public class QuateBexFifthInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.QuateBexActivitySubcomponent component;

    public QuateBexFifthInjectorFactoryProvider(ActivityComponentImpl.QuateBexActivitySubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new QuateBexFifthInjectorFactory(null);
    }
}
