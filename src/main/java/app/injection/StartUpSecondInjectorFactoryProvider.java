package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new second start-up factory bound to the held injector; none is reused.
 */
public class StartUpSecondInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.StartUpInjector component;

    public StartUpSecondInjectorFactoryProvider(ActivityComponentImpl.StartUpInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new StartUpSecondInjectorFactory(null);
    }
}
