package app.injection;

import javax.inject.Provider;

/**
 * Each get() returns a new TwentyFifthInjectorFactory made from the held component.
 */
public class TwentyFifthInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl component;

    public TwentyFifthInjectorFactoryProvider(ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new TwentyFifthInjectorFactory(null);
    }
}
