/*
 * Builds two repositories, each from a remote api and a RequestRunner. searchRepositoryImpl gives
 * SearchDataRepositoryImpl a context, the RecentContentApi and the runner; tlmRepositoryImpl gives
 * TlmRepositoryImpl the TlmApi and the runner. Each call makes a new instance.
 */
package app.di.search;

import android.content.Context;

import app.network.RequestRunner;
import app.recent.RecentContentApi;
import app.recent.SearchDataRepositoryImpl;
import app.tlm.api.TlmApi;
import app.tlm.repo.TlmRepositoryImpl;

import org.jetbrains.annotations.NotNull;

/**
 * Use this class to provide the search and tlm repositories.
 */
public final class SearchModule {

    @NotNull
    public SearchDataRepositoryImpl searchRepositoryImpl(@NotNull Context context, @NotNull RecentContentApi searchServiceApi, @NotNull RequestRunner networkApiAuthenticator) {
        return new SearchDataRepositoryImpl(context, searchServiceApi, networkApiAuthenticator);
    }

    @NotNull
    public TlmRepositoryImpl tlmRepositoryImpl(@NotNull TlmApi tlmServiceApi, @NotNull RequestRunner networkApiAuthenticator) {
        TlmRepositoryImpl tlmRepository = new TlmRepositoryImpl(tlmServiceApi, networkApiAuthenticator);
        return tlmRepository;
    }
}
