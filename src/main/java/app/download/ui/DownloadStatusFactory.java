package app.download.ui;

import app.download2.DownloadRepository;

import g0.a.a;

/**
 * Provider that builds a new DownloadViewModel on every get() from the injected repository
 * provider.
 */
public final class DownloadStatusFactory implements a {
    public final a<DownloadRepository> provider;

    public DownloadStatusFactory(a<DownloadRepository> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new DownloadViewModel(this.provider.get());
    }
}
