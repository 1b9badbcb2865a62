package app.injection;

/**
 * Each get() returns a new SeventeenthInjectorFactory made from the held component.
 */
public class SeventeenthInjectorFactoryProvider implements g0.a.a<Object> {

    public final ActivityComponentImpl component;

    public SeventeenthInjectorFactoryProvider(ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SeventeenthInjectorFactory(null);
    }
}
