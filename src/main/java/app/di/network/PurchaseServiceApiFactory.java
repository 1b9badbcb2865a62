/*
 * Produces the PurchaseRetrofitApi service. get passes the Retrofit from its provider to
 * ServiceApiModule.provideConfirmPurchaseServiceApi and rejects a null result before returning it.
 */
package app.di.network;

import app.purchase.data.remote.PurchaseRetrofitApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PurchaseServiceApiFactory implements Provider {
  public final ServiceApiModule module;

  public final Provider<Retrofit> retrofitProvider;

  public PurchaseServiceApiFactory(ServiceApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    PurchaseRetrofitApi purchaseApi = module.provideConfirmPurchaseServiceApi(retrofitProvider.get());
    Preconditions.checkNotNull(purchaseApi, "Cannot return null from a non-@Nullable @Provides method");
    return purchaseApi;
  }
}
