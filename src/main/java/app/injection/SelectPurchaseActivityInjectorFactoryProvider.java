package app.injection;

import javax.inject.Provider;

/**
 * Each get() returns a new select-purchase factory from the held component; none is reused.
 */
public class SelectPurchaseActivityInjectorFactoryProvider implements Provider<Object> {

    public final ActivityComponentImpl component;

    public SelectPurchaseActivityInjectorFactoryProvider(ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new SelectPurchaseActivityInjectorFactory(null);
    }
}
