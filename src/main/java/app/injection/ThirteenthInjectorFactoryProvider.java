package app.injection;

/**
 * Each get() returns a new ThirteenthInjectorFactory made from the held component.
 */
public class ThirteenthInjectorFactoryProvider implements g0.a.a<Object> {

    public final ActivityComponentImpl component;

    public ThirteenthInjectorFactoryProvider(ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ThirteenthInjectorFactory(null);
    }
}
