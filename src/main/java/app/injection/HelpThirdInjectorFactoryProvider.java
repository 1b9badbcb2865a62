package app.injection;

/**
 * Each get() builds a new factory bound to the held help subcomponent.
 */
public class HelpThirdInjectorFactoryProvider implements g0.a.a<Object> {

    public final ActivityComponentImpl.HelpActivitySubcomponent component;

    public HelpThirdInjectorFactoryProvider(ActivityComponentImpl.HelpActivitySubcomponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new HelpThirdInjectorFactory(null);
    }
}
