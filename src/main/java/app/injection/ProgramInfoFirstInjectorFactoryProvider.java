package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new first program-info factory bound to the held injector; none is cached.
 */
public class ProgramInfoFirstInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.ProgramInfoInjector component;

    public ProgramInfoFirstInjectorFactoryProvider(ActivityComponentImpl.ProgramInfoInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProgramInfoFirstInjectorFactory(null);
    }
}
