package app.purchase.offers;

import app.purchase.api.PurchaseApi;

import javax.inject.Provider;

/**
 * Builds a new PurchaseDataRepository on every get call, pulling a fresh PurchaseApi from its
 * provider each time.
 */
public final class PurchaseDataFactory implements Provider {

    public final Provider<PurchaseApi> dependencyProvider;

    @Override
    public Object get() {
        return new PurchaseDataRepository(this.dependencyProvider.get());
    }

    public PurchaseDataFactory(Provider<PurchaseApi> provider) {
        this.dependencyProvider = provider;
    }
}
