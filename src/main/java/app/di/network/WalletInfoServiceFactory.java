/*
 * Provider that builds a WalletRetrofitApi from a Retrofit instance taken from an injected
 * Provider. Each get() call fetches the Retrofit, asks it for an implementation of the interface
 * and returns that, so nothing is cached in this class.
 */
package app.di.network;

import app.purchase.data.remote.WalletRetrofitApi;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;

public final class WalletInfoServiceFactory implements Provider {
    public final ServiceApiModule module;
    public final Provider<Retrofit> retrofitProvider;

    @Override
    public Object get() {
        ServiceApiModule module1 = module;
        Retrofit retrofit = retrofitProvider.get();
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
        // Retrofit.create returns a proxy that turns each interface method call into an HTTP
        // request using this Retrofit's configuration.
        Object service = retrofit.create(WalletRetrofitApi.class);
        Intrinsics.checkExpressionValueIsNotNull(service, "retrofit.create(WalletInfoServiceApi::class.java)");
        WalletRetrofitApi walletServiceApi = (WalletRetrofitApi) service;
        Preconditions.checkNotNull(walletServiceApi, "Cannot return null from a non-@Nullable @Provides method");
        return walletServiceApi;
    }

    public WalletInfoServiceFactory(ServiceApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }
}
