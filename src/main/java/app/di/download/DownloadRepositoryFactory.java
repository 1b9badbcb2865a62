/*
 * Produces a DownloadRepository on request. get pulls a RightsApi and a RequestRunner from their
 * providers, then passes them with the module to the static provideDownloader, which delegates to
 * DownloadModule and rejects a null result. The static method can also be called directly by code
 * that already holds both dependencies.
 */
package app.di.download;

import app.download.rights.RightsApi;
import app.download2.DownloadRepository;
import app.network.RequestRunner;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The raw Provider type makes get return Object, and these suppressions silence the raw and
 * unchecked warnings that causes.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadRepositoryFactory implements Provider {
  public final DownloadModule module;

  public final Provider<RightsApi> downloadServiceProvider;

  public final Provider<RequestRunner> networkApiAuthenticatorProvider;

  public DownloadRepositoryFactory(DownloadModule module,
      Provider<RightsApi> downloadServiceProvider,
      Provider<RequestRunner> networkApiAuthenticatorProvider) {
    this.module = module;
    this.downloadServiceProvider = downloadServiceProvider;
    this.networkApiAuthenticatorProvider = networkApiAuthenticatorProvider;
  }

  @Override
  public Object get() {
    // Both providers are asked again on every call, so whether instances are shared depends on how
    // those providers are set up.
    return provideDownloader(module, downloadServiceProvider.get(), networkApiAuthenticatorProvider.get());
  }

  public static DownloadRepository provideDownloader(DownloadModule instance,
      RightsApi downloadService, RequestRunner networkApiAuthenticator) {
    DownloadRepository downloadRepository = instance.provideDownloader(downloadService, networkApiAuthenticator);
    // A null from the module throws here with this message instead of being returned.
    Preconditions.checkNotNull(downloadRepository, "Cannot return null from a non-@Nullable @Provides method");
    return downloadRepository;
  }
}
