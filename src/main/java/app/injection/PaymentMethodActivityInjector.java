package app.injection;

import javax.inject.Provider;

/**
 * Each get() returns a new SixteenthInjectorFactory made from the held component.
 */
public class PaymentMethodActivityInjector implements Provider<Object> {

    public final ActivityComponentImpl component;

    public PaymentMethodActivityInjector(ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SixteenthInjectorFactory(null);
    }
}
