package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new third start-up factory bound to the held injector; none is reused.
 */
public class StartUpThirdInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.StartUpInjector component;

    public StartUpThirdInjectorFactoryProvider(ActivityComponentImpl.StartUpInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        // As with the fourth provider, component.new binds the factory to this injector. A null
        // component throws NullPointerException.
        return component.new StartUpThirdInjectorFactory(null);
    }
}
