package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new fourth start-up factory bound to the held injector; none is reused.
 */
public class StartUpFourthInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.StartUpInjector component;

    public StartUpFourthInjectorFactoryProvider(ActivityComponentImpl.StartUpInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // component.new makes the factory an inner instance of this injector. A null component
        // throws NullPointerException here.
        return component.new StartUpFourthInjectorFactory(null);
    }
}
