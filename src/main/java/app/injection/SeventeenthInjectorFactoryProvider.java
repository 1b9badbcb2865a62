package app.injection;

import javax.inject.Provider;

/**
 * Each get() returns a new SeventeenthInjectorFactory made from the held component.
 */
public class SeventeenthInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl component;

    public SeventeenthInjectorFactoryProvider(ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SeventeenthInjectorFactory(null);
    }
}
