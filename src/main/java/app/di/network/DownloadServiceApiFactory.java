/*
 * Produces the RightsApi service. get fetches a Retrofit from its provider and passes it to the
 * static provideDownloadServiceApi, which asks ServiceApiModule for the api and rejects null.
 * DownloadRepositoryFactory consumes the resulting RightsApi as its download service.
 */
package app.di.network;

import app.download.rights.RightsApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadServiceApiFactory implements Provider {
  public final ServiceApiModule module;

  public final Provider<Retrofit> retrofitProvider;

  public DownloadServiceApiFactory(ServiceApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    // Each call asks the provider again, so a new Retrofit-created proxy may be made every time.
    return provideDownloadServiceApi(module, retrofitProvider.get());
  }

  public static RightsApi provideDownloadServiceApi(ServiceApiModule instance,
      Retrofit retrofit) {
    RightsApi downloadServiceApi = instance.provideDownloadServiceApi(retrofit);
    Preconditions.checkNotNull(downloadServiceApi, "Cannot return null from a non-@Nullable @Provides method");
    return downloadServiceApi;
  }
}
