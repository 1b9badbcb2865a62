/*
 * Produces the BundleRetrofitApi service. get passes the provider's Retrofit to
 * ServiceApiModule.provideSeasonBundleServiceApi and rejects a null result with the Preconditions
 * message.
 */
package app.di.network;

import app.purchase.data.remote.BundleRetrofitApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SeasonServiceApiFactory implements Provider {
  public final ServiceApiModule module;

  public final Provider<Retrofit> retrofitProvider;

  public SeasonServiceApiFactory(ServiceApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    BundleRetrofitApi bundleApi = module.provideSeasonBundleServiceApi(retrofitProvider.get());
    Preconditions.checkNotNull(bundleApi, "Cannot return null from a non-@Nullable @Provides method");
    return bundleApi;
  }
}
