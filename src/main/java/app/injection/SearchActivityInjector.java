package app.injection;

/**
 * This returns the third confirm-purchase factory despite its name; each call builds a new one.
 */
public class SearchActivityInjector implements g0.a.a<Object> {

    public final ActivityComponentImpl.ConfirmPurchaseActivityInjector component;

    public SearchActivityInjector(ActivityComponentImpl.ConfirmPurchaseActivityInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ConfirmPurchaseThirdInjectorFactory(null);
    }
}
