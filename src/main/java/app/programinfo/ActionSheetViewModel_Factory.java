/*
 * Builds a new ActionSheetViewModel on every get call, asking each of its three injected providers
 * for a value at that moment.
 */
package app.programinfo;

import android.content.Context;

import javax.inject.Provider;

import app.prefs.Preferences;
import app.purchase.api.WalletApi;

public final class ActionSheetViewModel_Factory implements Provider {
    public final Provider<Preferences> actionProvider;
    public final Provider<Context> contextProvider;
    public final Provider<WalletApi> policyProvider;

    public ActionSheetViewModel_Factory(Provider<Context> contextProvider, Provider<WalletApi> walletApiProvider, Provider<Preferences> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.policyProvider = walletApiProvider;
        this.actionProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        // Arguments go in constructor order: the context, then the WalletApi held in
        // policyProvider, then the Preferences held in actionProvider.
        return new ActionSheetViewModel(this.contextProvider.get(), this.policyProvider.get(), this.actionProvider.get());
    }
}
