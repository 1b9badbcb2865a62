package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new first settings factory bound to the held settings injector; none is
 * reused.
 */
public class SettingsFirstInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.SettingsInjector component;

    public SettingsFirstInjectorFactoryProvider(ActivityComponentImpl.SettingsInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SettingsFirstInjectorFactory(null);
    }
}
