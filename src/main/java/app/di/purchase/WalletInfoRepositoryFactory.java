/*
 * Provider that builds a WalletInfoRepositoryImpl on top of a WalletRetrofitApi and a
 * RequestRunner. Each get() resolves the two Providers, null-checks them and constructs a new
 * repository.
 */
package app.di.purchase;

import app.network.RequestRunner;
import app.purchase.api.WalletInfoRepositoryImpl;
import app.purchase.data.remote.WalletRetrofitApi;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class WalletInfoRepositoryFactory implements Provider {
    public final WalletInfoModule module;
    public final Provider<WalletRetrofitApi> walletInfoServiceApiProvider;
    public final Provider<RequestRunner> networkApiAuthenticatorProvider;

    @Override
    public Object get() {
        WalletInfoModule module1 = module;
        // Both values come from Providers rather than stored instances, so each get() uses
        // whatever those Providers return at that moment, for instance a new service object per
        // call if their Provider builds one each time.
        WalletRetrofitApi walletInfoServiceApi = walletInfoServiceApiProvider.get();
        RequestRunner networkApiAuthenticator = networkApiAuthenticatorProvider.get();
        Intrinsics.checkParameterIsNotNull(walletInfoServiceApi, "walletInfoServiceApi");
        Intrinsics.checkParameterIsNotNull(networkApiAuthenticator, "networkApiAuthenticator");
        // Service API first and RequestRunner second, matching the constructor's parameter order.
        WalletInfoRepositoryImpl walletInfoRepository = new WalletInfoRepositoryImpl(walletInfoServiceApi, networkApiAuthenticator);
        Preconditions.checkNotNull(walletInfoRepository, "Cannot return null from a non-@Nullable @Provides method");

        return walletInfoRepository;
    }

    public WalletInfoRepositoryFactory(WalletInfoModule module, Provider<WalletRetrofitApi> walletInfoServiceApiProvider, Provider<RequestRunner> networkApiAuthenticatorProvider) {
        this.module = module;
        this.walletInfoServiceApiProvider = walletInfoServiceApiProvider;
        this.networkApiAuthenticatorProvider = networkApiAuthenticatorProvider;
    }
}
