/*
 * Provider that produces a SelectPurchaseDataRepositoryImpl from a BundleRetrofitApi and a
 * RequestRunner, both taken from injected Providers on every get(). The API goes in as the first
 * constructor argument and the RequestRunner as the second; a null from either Provider stops
 * construction with an exception naming that argument.
 */
package app.di.purchase;

import app.network.RequestRunner;
import app.purchase.api.SelectPurchaseDataRepositoryImpl;
import app.purchase.data.remote.BundleRetrofitApi;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class SeasonBundleRepositoryFactory implements Provider {
    public final SeasonBundleModule module;
    public final Provider<BundleRetrofitApi> seasonBundleServiceApiProvider;
    public final Provider<RequestRunner> networkApiAuthenticatorProvider;

    @Override
    public Object get() {
        SeasonBundleModule module1 = module;
        BundleRetrofitApi seasonBundleServiceApi = seasonBundleServiceApiProvider.get();
        RequestRunner networkApiAuthenticator = networkApiAuthenticatorProvider.get();
        Intrinsics.checkParameterIsNotNull(seasonBundleServiceApi, "seasonBundleServiceApi");
        Intrinsics.checkParameterIsNotNull(networkApiAuthenticator, "networkApiAuthenticator");
        // A new repository is created per call, so two get() calls return two separate objects.
        SelectPurchaseDataRepositoryImpl selectPurchaseDataRepository = new SelectPurchaseDataRepositoryImpl(seasonBundleServiceApi, networkApiAuthenticator);
        Preconditions.checkNotNull(selectPurchaseDataRepository, "Cannot return null from a non-@Nullable @Provides method");

        return selectPurchaseDataRepository;
    }

    /**
     * Only saves the Providers; nothing is resolved until get() runs.
     */
    public SeasonBundleRepositoryFactory(SeasonBundleModule module, Provider<BundleRetrofitApi> seasonBundleServiceApiProvider, Provider<RequestRunner> networkApiAuthenticatorProvider) {
        this.module = module;
        this.seasonBundleServiceApiProvider = seasonBundleServiceApiProvider;
        this.networkApiAuthenticatorProvider = networkApiAuthenticatorProvider;
    }
}
