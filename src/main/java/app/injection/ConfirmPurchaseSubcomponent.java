package app.injection;

/**
 * This returns a downloaded-episodes factory, not a purchase one; each call builds a new one.
 */
public class ConfirmPurchaseSubcomponent implements g0.a.a<Object> {

    public final ActivityComponentImpl component;

    public ConfirmPurchaseSubcomponent(ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new DownloadedEpisodesInjectorFactory(null);
    }
}
