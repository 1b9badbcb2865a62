package app.injection;

import javax.inject.Provider;

/**
 * Each get() builds a new first select-purchase factory bound to the held injector, never cached.
 */
public class SelectPurchaseFirstInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl.SelectPurchaseActivityInjector component;

    public SelectPurchaseFirstInjectorFactoryProvider(ActivityComponentImpl.SelectPurchaseActivityInjector component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SelectPurchaseFirstInjectorFactory(null);
    }
}
