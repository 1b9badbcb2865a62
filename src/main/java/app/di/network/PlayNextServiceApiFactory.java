/*
 * Produces the WatchlistApi service. get takes a Retrofit from its provider and passes it to
 * ServiceApiModule.providePlayNextServiceApi; a null result is rejected with the Preconditions
 * message.
 */
package app.di.network;

import app.playnext.WatchlistApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayNextServiceApiFactory implements Provider {
  public final ServiceApiModule module;

  public final Provider<Retrofit> retrofitProvider;

  public PlayNextServiceApiFactory(ServiceApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    WatchlistApi watchlistApi = module.providePlayNextServiceApi(retrofitProvider.get());
    Preconditions.checkNotNull(watchlistApi, "Cannot return null from a non-@Nullable @Provides method");
    return watchlistApi;
  }
}
