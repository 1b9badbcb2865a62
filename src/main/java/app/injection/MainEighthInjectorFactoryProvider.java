package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new factory bound to the held main subcomponent; none is reused.
 */
public class MainEighthInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.MainSubcomponentImpl component;

    public MainEighthInjectorFactoryProvider(ActivityComponentImpl.MainSubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new MainEighthInjectorFactory(null);
    }
}
