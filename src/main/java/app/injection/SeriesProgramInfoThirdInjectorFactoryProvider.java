package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new third series program-info factory bound to the held injector, never
 * cached.
 */
public class SeriesProgramInfoThirdInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.SeriesProgramInfoInjector component;

    public SeriesProgramInfoThirdInjectorFactoryProvider(ActivityComponentImpl.SeriesProgramInfoInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SeriesProgramInfoThirdInjectorFactory(null);
    }
}
