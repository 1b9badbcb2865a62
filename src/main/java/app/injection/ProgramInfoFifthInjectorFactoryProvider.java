package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new fifth program-info factory bound to the held injector; none is cached.
 */
public class ProgramInfoFifthInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.ProgramInfoInjector component;

    public ProgramInfoFifthInjectorFactoryProvider(ActivityComponentImpl.ProgramInfoInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProgramInfoFifthInjectorFactory(null);
    }
}
