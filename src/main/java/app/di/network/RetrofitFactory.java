/*
 * Supplies the configured Retrofit. get takes an HttpClient and a Moshi from their providers and
 * passes both to ServiceApiModule.provideRetrofit, which builds the OkHttp client and the
 * converters; a null result throws.
 */
package app.di.network;

import app.network.HttpClient;

import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitFactory implements Provider {
  public final ServiceApiModule module;

  public final Provider<HttpClient> httpClientProvider;

  public final Provider<Moshi> moshiProvider;

  public RetrofitFactory(ServiceApiModule module, Provider<HttpClient> httpClientProvider,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Object get() {
    // Each call builds a new Retrofit and OkHttp client. Only the pinned SSL context and its trust
    // manager are reused, because they are stored on the HttpClient.
    Retrofit retrofit = module.provideRetrofit(httpClientProvider.get(), moshiProvider.get());
    Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }
}
