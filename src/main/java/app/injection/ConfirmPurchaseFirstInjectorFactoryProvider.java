package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new first confirm-purchase factory bound to the held injector, never cached.
 */
public class ConfirmPurchaseFirstInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.ConfirmPurchaseActivityInjector component;

    public ConfirmPurchaseFirstInjectorFactoryProvider(ActivityComponentImpl.ConfirmPurchaseActivityInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ConfirmPurchaseFirstInjectorFactory(null);
    }
}
