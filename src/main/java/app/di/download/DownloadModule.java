/*
 * Builds the download repository as a new DownloadDataRepositoryImpl from a RightsApi and a
 * RequestRunner that the caller passes in; each call makes a new instance.
 */
package app.di.download;

import app.download.rights.RightsApi;
import app.download2.DownloadDataRepositoryImpl;
import app.download2.DownloadRepository;
import app.network.RequestRunner;

import org.jetbrains.annotations.NotNull;

/**
 *
 * This module class provides the
 * {@link DownloadRepository} instance to other classes.
 */
public final class DownloadModule {

    @NotNull
    public DownloadRepository provideDownloader(@NotNull RightsApi downloadService, @NotNull RequestRunner networkApiAuthenticator) {
        // The concrete class is returned as the DownloadRepository interface, so callers depend
        // only on that type.
        DownloadRepository downloadRepository = new DownloadDataRepositoryImpl(downloadService, networkApiAuthenticator);
        return downloadRepository;
    }
}
