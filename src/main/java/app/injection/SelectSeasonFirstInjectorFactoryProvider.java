package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new first select-season factory bound to the held injector; none is cached.
 */
public class SelectSeasonFirstInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.SelectSeasonActivityInjector component;

    public SelectSeasonFirstInjectorFactoryProvider(ActivityComponentImpl.SelectSeasonActivityInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SelectSeasonFirstInjectorFactory(null);
    }
}
