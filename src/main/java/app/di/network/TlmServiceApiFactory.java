/*
 * Produces the TlmApi service. get creates it through ServiceApiModule.provideTlmServiceApi from
 * the provider's Retrofit and rejects null. TlmRepositoryFactory takes the result as its tlm
 * service api.
 */
package app.di.network;

import app.tlm.api.TlmApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TlmServiceApiFactory implements Provider {
  public final ServiceApiModule module;

  public final Provider<Retrofit> retrofitProvider;

  public TlmServiceApiFactory(ServiceApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    TlmApi tlmServiceApi = module.provideTlmServiceApi(retrofitProvider.get());
    Preconditions.checkNotNull(tlmServiceApi, "Cannot return null from a non-@Nullable @Provides method");
    return tlmServiceApi;
  }
}
