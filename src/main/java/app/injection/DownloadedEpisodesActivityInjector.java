package app.injection;

/**
 * This returns a confirm-purchase factory despite its name; each get() builds a new one.
 */
public class DownloadedEpisodesActivityInjector implements g0.a.a<Object> {

    public final ActivityComponentImpl component;

    public DownloadedEpisodesActivityInjector(ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ConfirmPurchaseActivityInjectorFactory(null);
    }
}
