package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new first more-watch-options factory bound to the held injector, never
 * cached.
 */
public class MoreWatchOptionsFirstInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.MoreWatchOptionsActivityInjector component;

    public MoreWatchOptionsFirstInjectorFactoryProvider(ActivityComponentImpl.MoreWatchOptionsActivityInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new MoreWatchOptionsFirstInjectorFactory(null);
    }
}
