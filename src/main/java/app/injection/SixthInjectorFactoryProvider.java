package app.injection;

import javax.inject.Provider;

/**
 * Each get() returns a new SixthInjectorFactory made from the held component.
 */
public class SixthInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl component;

    public SixthInjectorFactoryProvider(ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SixthInjectorFactory(null);
    }
}
