/*
 * Provider that creates a ConfirmPurchaseDataRepositoryImpl backed by a PurchaseRetrofitApi and a
 * RequestRunner. Each get() call resolves both Providers, rejects a null from either and builds a
 * new repository, so repeated calls yield distinct repositories.
 */
package app.di.purchase;

import app.network.RequestRunner;
import app.purchase.api.ConfirmPurchaseDataRepositoryImpl;
import app.purchase.data.remote.PurchaseRetrofitApi;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmPurchaseRepositoryFactory implements Provider {
    public final ConfirmPurchaseModule module;
    public final Provider<PurchaseRetrofitApi> confirmPurchaseServiceApiProvider;
    public final Provider<RequestRunner> networkApiAuthenticatorProvider;

    @Override
    public Object get() {
        ConfirmPurchaseModule module1 = module;
        PurchaseRetrofitApi confirmPurchaseServiceApi = confirmPurchaseServiceApiProvider.get();
        RequestRunner networkApiAuthenticator = networkApiAuthenticatorProvider.get();
        // The order of the checks decides which name is reported: a null service API is reported
        // before a null RequestRunner, even when both are null.
        Intrinsics.checkParameterIsNotNull(confirmPurchaseServiceApi, "confirmPurchaseServiceApi");
        Intrinsics.checkParameterIsNotNull(networkApiAuthenticator, "networkApiAuthenticator");
        ConfirmPurchaseDataRepositoryImpl confirmPurchaseRepository = new ConfirmPurchaseDataRepositoryImpl(confirmPurchaseServiceApi, networkApiAuthenticator);
        Preconditions.checkNotNull(confirmPurchaseRepository, "Cannot return null from a non-@Nullable @Provides method");

        return confirmPurchaseRepository;
    }

    /**
     * Stores the Providers unresolved; each is only called inside get().
     */
    public ConfirmPurchaseRepositoryFactory(ConfirmPurchaseModule module, Provider<PurchaseRetrofitApi> confirmPurchaseServiceApiProvider, Provider<RequestRunner> networkApiAuthenticatorProvider) {
        this.module = module;
        this.confirmPurchaseServiceApiProvider = confirmPurchaseServiceApiProvider;
        this.networkApiAuthenticatorProvider = networkApiAuthenticatorProvider;
    }
}
