package app.injection;

import javax.inject.Provider;

/**
 * Each get() call builds a new factory from the held component; nothing is cached.
 */
public class ProgramInfoInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl component;

    public ProgramInfoInjectorFactoryProvider(ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProgramInfoInjectorFactory(null);
    }
}
