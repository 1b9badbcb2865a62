/*
 * Produces the ClaptService api. get fetches a Retrofit from its provider and passes it to the
 * static provideCrashApi, which asks ServiceApiModule to create the service and rejects a null
 * result.
 */
package app.di.network;

import app.data.clapt.ClaptService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CrashApiFactory implements Provider {
  public final ServiceApiModule module;

  public final Provider<Retrofit> retrofitProvider;

  public CrashApiFactory(ServiceApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    // A Retrofit is requested on every call; any caching is up to the provider.
    return provideCrashApi(module, retrofitProvider.get());
  }

  public static ClaptService provideCrashApi(ServiceApiModule instance, Retrofit retrofit) {
    ClaptService crashApi = instance.provideCrashApi(retrofit);
    Preconditions.checkNotNull(crashApi, "Cannot return null from a non-@Nullable @Provides method");
    return crashApi;
  }
}
