package app.injection;

import javax.inject.Provider;

/**
 * Each get() returns a new ThirteenthInjectorFactory made from the held component.
 */
public class ThirteenthInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl component;

    public ThirteenthInjectorFactoryProvider(ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ThirteenthInjectorFactory(null);
    }
}
