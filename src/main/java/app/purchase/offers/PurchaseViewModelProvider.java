/*
 * Provider that creates a new, empty PurchaseViewModel on every get call; InstanceHolder keeps one
 * shared provider, created when that holder class is first used.
 */
package app.purchase.offers;

import javax.inject.Provider;

public final class PurchaseViewModelProvider implements Provider {

    public static final class InstanceHolder {

        public static final PurchaseViewModelProvider INSTANCE = new PurchaseViewModelProvider();
    }

    @Override
    public Object get() {
        return new PurchaseViewModel();
    }
}
