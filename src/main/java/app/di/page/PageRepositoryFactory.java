/*
 * Produces a PageDataRepositoryImpl on request. get fetches a RemotePageApi, a RequestRunner and a
 * Context from their providers, passes them to PageModule.pageRepository, and throws if the module
 * returns null. The page api usually comes from PageServiceApiFactory's output.
 */
package app.di.page;

import android.content.Context;

import app.network.RequestRunner;
import app.page.data.PageDataRepositoryImpl;
import page.api.remote.RemotePageApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PageRepositoryFactory implements Provider {
  public final PageModule module;

  public final Provider<RemotePageApi> pageServiceProvider;

  public final Provider<RequestRunner> networkApiAuthenticatorProvider;

  public final Provider<Context> contextProvider;

  public PageRepositoryFactory(PageModule module,
      Provider<RemotePageApi> pageServiceProvider,
      Provider<RequestRunner> networkApiAuthenticatorProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.pageServiceProvider = pageServiceProvider;
    this.networkApiAuthenticatorProvider = networkApiAuthenticatorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // The providers are called in argument order (page api, then request runner, then context), so
    // each dependency is resolved again on every call.
    PageDataRepositoryImpl pageRepository = module.pageRepository(pageServiceProvider.get(), networkApiAuthenticatorProvider.get(), contextProvider.get());
    Preconditions.checkNotNull(pageRepository, "Cannot return null from a non-@Nullable @Provides method");
    return pageRepository;
  }
}
