package app.page;

import android.content.Context;

import app.download2.DownloadRepository;
import app.page.data.PageApi;
import app.playnext.PlayNextApi;

/**
 * Provider-based factory; each get() builds a new PageViewModel and reads every provider again.
 */
public final class PageViewModelFactory implements g0.a.a {
    public final g0.a.a<PageApi> configProvider;
    public final g0.a.a<Context> contextProvider;
    public final g0.a.a<PlayNextApi> analyticsProvider;
    public final g0.a.a<DownloadRepository> repositoryProvider;

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        PageApi pageApi = this.configProvider.get();
        PlayNextApi playNextApi = this.analyticsProvider.get();
        DownloadRepository downloadRepository = this.repositoryProvider.get();
        // Argument order must match the PageViewModel constructor: context, page API, play-next
        // API, then downloads.
        return new PageViewModel(context, pageApi, playNextApi, downloadRepository);
    }

    public PageViewModelFactory(g0.a.a<Context> contextProvider, g0.a.a<PageApi> configProvider, g0.a.a<PlayNextApi> analyticsProvider, g0.a.a<DownloadRepository> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.analyticsProvider = analyticsProvider;
        this.repositoryProvider = repositoryProvider;
    }
}
