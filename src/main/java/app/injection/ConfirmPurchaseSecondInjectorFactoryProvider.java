package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new second confirm-purchase factory bound to the held injector, never
 * cached.
 */
public class ConfirmPurchaseSecondInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.ConfirmPurchaseActivityInjector component;

    public ConfirmPurchaseSecondInjectorFactoryProvider(ActivityComponentImpl.ConfirmPurchaseActivityInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ConfirmPurchaseSecondInjectorFactory(null);
    }
}
