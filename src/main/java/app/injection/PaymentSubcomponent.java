package app.injection;

import javax.inject.Provider;

/**
 * This returns a more-watch-options factory despite its name; each get() builds a new one.
 */
public class PaymentSubcomponent implements Provider<Object> {

    public final ActivityComponentImpl component;

    public PaymentSubcomponent(ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new MoreWatchOptionsActivityInjectorFactory(null);
    }
}
