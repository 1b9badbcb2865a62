package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new first offline factory bound to the held offline injector; none is
 * reused.
 */
public class OfflineFirstInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.OfflineInjector component;

    public OfflineFirstInjectorFactoryProvider(ActivityComponentImpl.OfflineInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new OfflineFirstInjectorFactory(null);
    }
}
