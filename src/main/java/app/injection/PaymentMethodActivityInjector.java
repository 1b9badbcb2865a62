package app.injection;

/**
 * Each get() returns a new SixteenthInjectorFactory made from the held component.
 */
public class PaymentMethodActivityInjector implements g0.a.a<Object> {

    public final ActivityComponentImpl component;

    public PaymentMethodActivityInjector(ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SixteenthInjectorFactory(null);
    }
}
