/*
 * Produces the RemotePageApi used by the page repository. get asks ServiceApiModule to create it
 * from the Retrofit its provider returns, and throws if the module gives back null.
 */
package app.di.network;

import page.api.remote.RemotePageApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PageServiceApiFactory implements Provider {
  public final ServiceApiModule module;

  public final Provider<Retrofit> retrofitProvider;

  public PageServiceApiFactory(ServiceApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    RemotePageApi pageServiceApi = module.providePageServiceApi(retrofitProvider.get());
    Preconditions.checkNotNull(pageServiceApi, "Cannot return null from a non-@Nullable @Provides method");
    return pageServiceApi;
  }
}
