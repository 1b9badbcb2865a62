package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new factory bound to the held help subcomponent.
 */
public class HelpThirdInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.HelpActivitySubcomponent component;

    public HelpThirdInjectorFactoryProvider(ActivityComponentImpl.HelpActivitySubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new HelpThirdInjectorFactory(null);
    }
}
