package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new fourth series program-info factory bound to the held injector, never
 * cached.
 */
public class SeriesProgramInfoFourthInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.SeriesProgramInfoInjector component;

    public SeriesProgramInfoFourthInjectorFactoryProvider(ActivityComponentImpl.SeriesProgramInfoInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SeriesProgramInfoFourthInjectorFactory(null);
    }
}
