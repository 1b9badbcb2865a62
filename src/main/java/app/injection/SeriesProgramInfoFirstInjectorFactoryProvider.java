package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new first series program-info factory bound to the held injector, never
 * cached.
 */
public class SeriesProgramInfoFirstInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.SeriesProgramInfoInjector component;

    public SeriesProgramInfoFirstInjectorFactoryProvider(ActivityComponentImpl.SeriesProgramInfoInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SeriesProgramInfoFirstInjectorFactory(null);
    }
}
