package app.injection;

import javax.inject.Provider;

/**
 * Each get() returns a new settings factory made from the held component.
 */
public class SettingsInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl component;

    public SettingsInjectorFactoryProvider(ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SettingsInjectorFactory(null);
    }
}
