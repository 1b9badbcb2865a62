/*
 * Provider that creates a TlmRepositoryImpl from a TlmApi and a RequestRunner, both obtained from
 * injected Providers. Each get() resolves them in that order, throws if either is null and returns
 * a fresh repository, so the factory itself holds no repository state.
 */
package app.di.telemetry;

import app.network.RequestRunner;
import app.tlm.api.TlmApi;
import app.tlm.repo.TlmRepositoryImpl;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class TlmRepositoryFactory implements Provider {
    public final CrashModule module;
    public final Provider<TlmApi> tlmServiceApiProvider;
    public final Provider<RequestRunner> networkApiAuthenticatorProvider;

    @Override
    public Object get() {
        CrashModule module1 = module;
        TlmApi tlmServiceApi = tlmServiceApiProvider.get();
        RequestRunner networkApiAuthenticator = networkApiAuthenticatorProvider.get();
        // A null TlmApi is reported first; the RequestRunner check runs only once the API has
        // passed.
        Intrinsics.checkParameterIsNotNull(tlmServiceApi, "tlmServiceApi");
        Intrinsics.checkParameterIsNotNull(networkApiAuthenticator, "networkApiAuthenticator");
        TlmRepositoryImpl tlmRepository = new TlmRepositoryImpl(tlmServiceApi, networkApiAuthenticator);
        Preconditions.checkNotNull(tlmRepository, "Cannot return null from a non-@Nullable @Provides method");

        return tlmRepository;
    }

    /**
     * Saves the Providers only; resolution is deferred to get().
     */
    public TlmRepositoryFactory(CrashModule module, Provider<TlmApi> tlmServiceApiProvider, Provider<RequestRunner> networkApiAuthenticatorProvider) {
        this.module = module;
        this.tlmServiceApiProvider = tlmServiceApiProvider;
        this.networkApiAuthenticatorProvider = networkApiAuthenticatorProvider;
    }
}
