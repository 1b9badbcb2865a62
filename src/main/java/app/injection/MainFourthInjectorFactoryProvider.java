package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new factory bound to the held main subcomponent; none is reused.
 */
public class MainFourthInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.MainSubcomponentImpl component;

    public MainFourthInjectorFactoryProvider(ActivityComponentImpl.MainSubcomponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new MainFourthInjectorFactory(null);
    }
}
