/*
 * Provider that builds a new DownloadViewModel on every get call, giving it the repository the
 * wrapped provider returns at that moment.
 */
package app.download.ui;

import app.download2.DownloadRepository;

import javax.inject.Provider;

public final class DownloadStatusFactory implements Provider {
    public final Provider<DownloadRepository> provider;

    public DownloadStatusFactory(Provider<DownloadRepository> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new DownloadViewModel(this.provider.get());
    }
}
