package app.injection;

import javax.inject.Provider;

/**
 * This returns the third confirm-purchase factory despite its name; each call builds a new one.
 */
public class SearchActivityInjector implements Provider<Object> {

    public final ActivityComponentImpl.ConfirmPurchaseActivityInjector component;

    public SearchActivityInjector(ActivityComponentImpl.ConfirmPurchaseActivityInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ConfirmPurchaseThirdInjectorFactory(null);
    }
}
