package app.injection;

import javax.inject.Provider;

/**
 * This returns an offline factory despite its name; each get() builds a new one.
 */
public class ConfirmPurchaseInjectorFactory implements Provider<Object> {

    public final ActivityComponentImpl component;

    public ConfirmPurchaseInjectorFactory(ActivityComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new OfflineInjectorFactory(null);
    }
}
