/*
 * Provider that builds a SearchDataRepositoryImpl from three injected values: an Android Context,
 * a RecentContentApi and a RequestRunner. It takes the same CrashModule type as the other
 * factories in this package. On every get() it resolves all three Providers, null-checks them and
 * constructs a new repository.
 */
package app.di.telemetry;

import android.content.Context;

import app.network.RequestRunner;
import app.recent.RecentContentApi;
import app.recent.SearchDataRepositoryImpl;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class SearchRepositoryFactory implements Provider {
    public final CrashModule module;
    public final Provider<Context> contextProvider;
    public final Provider<RecentContentApi> searchServiceApiProvider;
    public final Provider<RequestRunner> networkApiAuthenticatorProvider;

    @Override
    public Object get() {
        CrashModule module1 = module;
        Context context = contextProvider.get();
        // All three Providers are asked before any check, so a null Context is only reported after
        // the other two have been resolved.
        RecentContentApi searchServiceApi = searchServiceApiProvider.get();
        RequestRunner networkApiAuthenticator = networkApiAuthenticatorProvider.get();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(searchServiceApi, "searchServiceApi");
        Intrinsics.checkParameterIsNotNull(networkApiAuthenticator, "networkApiAuthenticator");
        // Argument order is Context, API, RequestRunner, matching the constructor.
        SearchDataRepositoryImpl searchDataRepository = new SearchDataRepositoryImpl(context, searchServiceApi, networkApiAuthenticator);
        Preconditions.checkNotNull(searchDataRepository, "Cannot return null from a non-@Nullable @Provides method");

        return searchDataRepository;
    }

    public SearchRepositoryFactory(CrashModule module, Provider<Context> contextProvider, Provider<RecentContentApi> searchServiceApiProvider, Provider<RequestRunner> networkApiAuthenticatorProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.searchServiceApiProvider = searchServiceApiProvider;
        this.networkApiAuthenticatorProvider = networkApiAuthenticatorProvider;
    }
}
