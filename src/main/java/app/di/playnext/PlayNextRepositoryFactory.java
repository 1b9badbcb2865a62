/*
 * Provider that assembles a PlayNextRepositoryImpl from two injected dependencies, a WatchlistApi
 * and a RequestRunner. Every get() call pulls both from their own Providers, checks them for null
 * and constructs a fresh repository, so this class shares no instance between calls.
 */
package app.di.playnext;

import app.network.RequestRunner;
import app.playnext.PlayNextRepositoryImpl;
import app.playnext.WatchlistApi;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class PlayNextRepositoryFactory implements Provider {
    public final PlayNextModule module;
    public final Provider<WatchlistApi> playNextServiceApiProvider;
    public final Provider<RequestRunner> networkApiAuthenticatorProvider;

    @Override
    public Object get() {
        PlayNextModule module1 = module;
        WatchlistApi playNextServiceApi = playNextServiceApiProvider.get();
        RequestRunner networkApiAuthenticator = networkApiAuthenticatorProvider.get();
        // Both checks throw before construction if either Provider handed back null, so the
        // repository never receives a null collaborator.
        Intrinsics.checkParameterIsNotNull(playNextServiceApi, "playNextServiceApi");
        Intrinsics.checkParameterIsNotNull(networkApiAuthenticator, "networkApiAuthenticator");
        PlayNextRepositoryImpl provideRepository = new PlayNextRepositoryImpl(playNextServiceApi, networkApiAuthenticator);
        Preconditions.checkNotNull(provideRepository, "Cannot return null from a non-@Nullable @Provides method");
        return provideRepository;
    }

    /**
     * Stores the Providers without calling them; their get() runs only when this factory's get()
     * is called.
     */
    public PlayNextRepositoryFactory(PlayNextModule module, Provider<WatchlistApi> playNextServiceApiProvider, Provider<RequestRunner> networkApiAuthenticatorProvider) {
        this.module = module;
        this.playNextServiceApiProvider = playNextServiceApiProvider;
        this.networkApiAuthenticatorProvider = networkApiAuthenticatorProvider;
    }
}
