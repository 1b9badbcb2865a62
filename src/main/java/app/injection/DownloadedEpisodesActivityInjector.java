package app.injection;

import javax.inject.Provider;

/**
 * This returns a confirm-purchase factory despite its name; each get() builds a new one.
 */
public class DownloadedEpisodesActivityInjector implements Provider<Object> {

    public final ActivityComponentImpl component;

    public DownloadedEpisodesActivityInjector(ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ConfirmPurchaseActivityInjectorFactory(null);
    }
}
