/*
 * Produces a SearchDataRepositoryImpl on request. get fetches a Context, a RecentContentApi and a
 * RequestRunner from their providers and passes them to SearchModule.searchRepositoryImpl. A null
 * result throws with the Preconditions message instead of being returned.
 */
package app.di.search;

import android.content.Context;

import app.network.RequestRunner;
import app.recent.RecentContentApi;
import app.recent.SearchDataRepositoryImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implementing the raw Provider makes get return Object, and these suppressions hide the resulting
 * raw and unchecked warnings.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchRepositoryFactory implements Provider {
  public final SearchModule module;

  public final Provider<Context> contextProvider;

  public final Provider<RecentContentApi> searchServiceApiProvider;

  public final Provider<RequestRunner> networkApiAuthenticatorProvider;

  public SearchRepositoryFactory(SearchModule module, Provider<Context> contextProvider,
      Provider<RecentContentApi> searchServiceApiProvider,
      Provider<RequestRunner> networkApiAuthenticatorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.searchServiceApiProvider = searchServiceApiProvider;
    this.networkApiAuthenticatorProvider = networkApiAuthenticatorProvider;
  }

  @Override
  public Object get() {
    // The arguments follow the module method's parameter order (context, search api, then runner),
    // and each provider is asked again on every call.
    SearchDataRepositoryImpl searchRepository = module.searchRepositoryImpl(contextProvider.get(), searchServiceApiProvider.get(), networkApiAuthenticatorProvider.get());
    Preconditions.checkNotNull(searchRepository, "Cannot return null from a non-@Nullable @Provides method");
    return searchRepository;
  }
}
