package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new first start-up factory bound to the held injector; none is reused.
 */
public class StartUpFirstInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.StartUpInjector component;

    public StartUpFirstInjectorFactoryProvider(ActivityComponentImpl.StartUpInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new StartUpFirstInjectorFactory(null);
    }
}
