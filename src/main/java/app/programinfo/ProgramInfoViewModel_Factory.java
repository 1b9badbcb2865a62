/*
 * Injection factory that creates a new ProgramInfoViewModel on each get call, pulling one value
 * from each of six providers at that moment. The static create method is a shorthand for the
 * constructor and takes the same argument order.
 */
package app.programinfo;

import javax.inject.Provider;

import app.download2.DownloadRepository;
import app.page.data.PageApi;
import app.playnext.PlayNextApi;
import app.prefs.Preferences;
import app.programinfo2.ProgramInfoRepository;
import app.purchase.api.WalletApi;

public final class ProgramInfoViewModel_Factory implements Provider {
    /**
     * Supplies the PageApi, passed second.
     */
    public final Provider<PageApi> analyticsProvider;
    /**
     * Supplies the DownloadRepository, passed third.
     */
    public final Provider<DownloadRepository> bookmarkProvider;
    /**
     * Supplies the PlayNextApi, passed fourth.
     */
    public final Provider<PlayNextApi> cacheProvider;
    /**
     * Supplies the Preferences, passed last.
     */
    public final Provider<Preferences> configProvider;
    /**
     * Supplies the ProgramInfoRepository, passed first.
     */
    public final Provider<ProgramInfoRepository> repositoryProvider;
    /**
     * Supplies the WalletApi, passed fifth.
     */
    public final Provider<WalletApi> sessionProvider;

    public ProgramInfoViewModel_Factory(Provider<ProgramInfoRepository> programInfoRepositoryProvider, Provider<PageApi> pageApiProvider, Provider<DownloadRepository> downloadRepositoryProvider, Provider<PlayNextApi> playNextApiProvider, Provider<WalletApi> walletApiProvider, Provider<Preferences> preferencesProvider) {
        this.repositoryProvider = programInfoRepositoryProvider;
        this.analyticsProvider = pageApiProvider;
        this.bookmarkProvider = downloadRepositoryProvider;
        this.cacheProvider = playNextApiProvider;
        this.sessionProvider = walletApiProvider;
        this.configProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        // Providers are queried here rather than in the constructor, so each view model gets
        // whatever the providers return at creation time.
        return new ProgramInfoViewModel(this.repositoryProvider.get(), this.analyticsProvider.get(), this.bookmarkProvider.get(), this.cacheProvider.get(), this.sessionProvider.get(), this.configProvider.get());
    }

    public static ProgramInfoViewModel_Factory create(Provider<ProgramInfoRepository> programInfoRepositoryProvider, Provider<PageApi> pageApiProvider, Provider<DownloadRepository> downloadRepositoryProvider, Provider<PlayNextApi> playNextApiProvider, Provider<WalletApi> walletApiProvider, Provider<Preferences> preferencesProvider) {
        return new ProgramInfoViewModel_Factory(programInfoRepositoryProvider, pageApiProvider, downloadRepositoryProvider, playNextApiProvider, walletApiProvider, preferencesProvider);
    }
}
