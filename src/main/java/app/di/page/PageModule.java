/*
 * Creates the page repository: each call returns a new PageDataRepositoryImpl built from the
 * remote page api and a request runner.
 */
package app.di.page;

import android.content.Context;

import app.network.RequestRunner;
import app.page.data.PageDataRepositoryImpl;
import page.api.remote.RemotePageApi;

import org.jetbrains.annotations.NotNull;

/**
 * Use this class to provide the page repository.
 */
public final class PageModule {

    @NotNull
    public PageDataRepositoryImpl pageRepository(@NotNull RemotePageApi pageService, @NotNull RequestRunner networkApiAuthenticator, @NotNull Context context) {
        return new PageDataRepositoryImpl(pageService, networkApiAuthenticator);
    }
}
