/*
 * Produces a TlmRepositoryImpl on request. get takes a TlmApi and a RequestRunner from their
 * providers and passes them to SearchModule.tlmRepositoryImpl, then rejects a null result. It
 * shares its module type with SearchRepositoryFactory.
 */
package app.di.search;

import app.network.RequestRunner;
import app.tlm.api.TlmApi;
import app.tlm.repo.TlmRepositoryImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TlmRepositoryFactory implements Provider {
  public final SearchModule module;

  public final Provider<TlmApi> tlmServiceApiProvider;

  public final Provider<RequestRunner> networkApiAuthenticatorProvider;

  public TlmRepositoryFactory(SearchModule module, Provider<TlmApi> tlmServiceApiProvider,
      Provider<RequestRunner> networkApiAuthenticatorProvider) {
    this.module = module;
    this.tlmServiceApiProvider = tlmServiceApiProvider;
    this.networkApiAuthenticatorProvider = networkApiAuthenticatorProvider;
  }

  @Override
  public Object get() {
    // Both providers are asked again on each call, so whether the api and runner are shared
    // depends on how they are provided.
    TlmRepositoryImpl tlmRepository = module.tlmRepositoryImpl(tlmServiceApiProvider.get(), networkApiAuthenticatorProvider.get());
    Preconditions.checkNotNull(tlmRepository, "Cannot return null from a non-@Nullable @Provides method");
    return tlmRepository;
  }
}
