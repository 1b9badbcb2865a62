package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new second series program-info factory bound to the held injector, never
 * cached.
 */
public class SeriesProgramInfoSecondInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.SeriesProgramInfoInjector component;

    public SeriesProgramInfoSecondInjectorFactoryProvider(ActivityComponentImpl.SeriesProgramInfoInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SeriesProgramInfoSecondInjectorFactory(null);
    }
}
