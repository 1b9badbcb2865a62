package app.purchase.offers;

import app.purchase.api.PurchaseApi;

import javax.inject.Provider;

/**
 * Builds a new ConfirmPurchaseViewModel on every get call, pulling a fresh PurchaseApi from its
 * provider each time.
 */
public final class PurchaseDataFactory implements Provider {

    public final Provider<PurchaseApi> dependencyProvider;

    @Override
    public Object get() {
        return new ConfirmPurchaseViewModel(this.dependencyProvider.get());
    }

    public PurchaseDataFactory(Provider<PurchaseApi> provider) {
        this.dependencyProvider = provider;
    }
}
