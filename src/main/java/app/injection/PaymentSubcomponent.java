package app.injection;

/**
 * This returns a more-watch-options factory despite its name; each get() builds a new one.
 */
public class PaymentSubcomponent implements g0.a.a<Object> {

    public final ActivityComponentImpl component;

    public PaymentSubcomponent(ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new MoreWatchOptionsActivityInjectorFactory(null);
    }
}
