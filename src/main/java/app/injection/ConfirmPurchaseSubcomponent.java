package app.injection;

import javax.inject.Provider;

/**
 * This returns a downloaded-episodes factory, not a purchase one; each call builds a new one.
 */
public class ConfirmPurchaseSubcomponent implements Provider<Object> {

    public final ActivityComponentImpl component;

    public ConfirmPurchaseSubcomponent(ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new DownloadedEpisodesInjectorFactory(null);
    }
}
