/*
 * Provider that builds a new SelectPurchaseViewModel on each get, passing a Context, a BundleApi
 * and Preferences pulled fresh from their providers at that moment.
 */
package app.purchase.offers;

import android.content.Context;

import app.prefs.Preferences;
import app.purchase.api.BundleApi;

import javax.inject.Provider;

public final class SelectPurchaseAdapterFactory implements Provider {

    public final Provider<Context> contextProvider;
    public final Provider<BundleApi> configProvider;
    public final Provider<Preferences> storeProvider;

    @Override
    public Object get() {
        // The arguments follow the constructor's order: context, then bundle API, then
        // preferences.
        return new SelectPurchaseViewModel(this.contextProvider.get(), this.configProvider.get(), this.storeProvider.get());
    }

    public SelectPurchaseAdapterFactory(Provider<Context> provider, Provider<BundleApi> provider2, Provider<Preferences> provider3) {
        this.contextProvider = provider;
        this.configProvider = provider2;
        this.storeProvider = provider3;
    }
}
