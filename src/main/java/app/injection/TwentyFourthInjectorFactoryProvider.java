package app.injection;

import javax.inject.Provider;

/**
 * Each get() returns a new TwentyFourthInjectorFactory made from the held component.
 */
public class TwentyFourthInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl component;

    public TwentyFourthInjectorFactoryProvider(ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new TwentyFourthInjectorFactory(null);
    }
}
