/*
 * Produces the RecentContentApi service. get creates it through
 * ServiceApiModule.provideSearchServiceApi from the provider's Retrofit and throws if the module
 * returns null.
 */
package app.di.network;

import app.recent.RecentContentApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchServiceApiFactory implements Provider {
  public final ServiceApiModule module;

  public final Provider<Retrofit> retrofitProvider;

  public SearchServiceApiFactory(ServiceApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    RecentContentApi searchServiceApi = module.provideSearchServiceApi(retrofitProvider.get());
    Preconditions.checkNotNull(searchServiceApi, "Cannot return null from a non-@Nullable @Provides method");
    return searchServiceApi;
  }
}
