package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new fifth series program-info factory bound to the held injector, never
 * cached.
 */
public class SeriesProgramInfoFifthInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.SeriesProgramInfoInjector component;

    public SeriesProgramInfoFifthInjectorFactoryProvider(ActivityComponentImpl.SeriesProgramInfoInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SeriesProgramInfoFifthInjectorFactory(null);
    }
}
