package app.injection;

/**
 * Each get() returns a new SixthInjectorFactory made from the held component.
 */
public class SixthInjectorFactoryProvider implements g0.a.a<Object> {

    public final ActivityComponentImpl component;

    public SixthInjectorFactoryProvider(ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SixthInjectorFactory(null);
    }
}
