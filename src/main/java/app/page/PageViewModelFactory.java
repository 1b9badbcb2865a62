/*
 * Provider that builds a new PageViewModel on each get call from four injected providers. Each
 * dependency is fetched from its provider at that moment, in the order context, page API,
 * play-next API, download repository, so any sharing of instances is decided by those providers.
 * Field names differ from what they supply: configProvider gives the PageApi and analyticsProvider
 * the PlayNextApi.
 */
package app.page;

import android.content.Context;

import app.download2.DownloadRepository;
import app.page.data.PageApi;
import app.playnext.PlayNextApi;
import javax.inject.Provider;

public final class PageViewModelFactory implements Provider {
    public final Provider<PageApi> configProvider;
    public final Provider<Context> contextProvider;
    public final Provider<PlayNextApi> analyticsProvider;
    public final Provider<DownloadRepository> repositoryProvider;

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        PageApi pageApi = this.configProvider.get();
        PlayNextApi playNextApi = this.analyticsProvider.get();
        DownloadRepository downloadRepository = this.repositoryProvider.get();
        return new PageViewModel(context, pageApi, playNextApi, downloadRepository);
    }

    public PageViewModelFactory(Provider<Context> contextProvider, Provider<PageApi> configProvider, Provider<PlayNextApi> analyticsProvider, Provider<DownloadRepository> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.analyticsProvider = analyticsProvider;
        this.repositoryProvider = repositoryProvider;
    }
}
