/*
 * Provider that wires a ProgramInfoRepositoryImpl to three collaborators: the ProgramInfoService,
 * the app Preferences and the RequestRunner. On each get() it resolves the three Providers in that
 * order, null-checks every value and passes them to the constructor in the same order, returning a
 * new repository per call.
 */
package app.di.programinfo;

import app.network.RequestRunner;
import app.prefs.Preferences;
import app.programinfo.remote.ProgramInfoService;
import app.programinfo2.ProgramInfoRepositoryImpl;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class ProgramInfoRepositoryFactory implements Provider {
    public final ProgramInfoModule module;
    public final Provider<ProgramInfoService> programInfoServiceProvider;
    public final Provider<Preferences> appPreferenceProvider;
    public final Provider<RequestRunner> networkApiAuthenticatorProvider;

    @Override
    public Object get() {
        ProgramInfoModule module1 = module;
        // All three Providers are resolved before any null check, so if one of them throws, the
        // repository is not built and the Providers after it are not asked.
        ProgramInfoService programInfoService = programInfoServiceProvider.get();
        Preferences appPreference = appPreferenceProvider.get();
        RequestRunner networkApiAuthenticator = networkApiAuthenticatorProvider.get();
        Intrinsics.checkParameterIsNotNull(programInfoService, "programInfoService");
        Intrinsics.checkParameterIsNotNull(appPreference, "appPreference");
        Intrinsics.checkParameterIsNotNull(networkApiAuthenticator, "networkApiAuthenticator");
        ProgramInfoRepositoryImpl programInfoRepository = new ProgramInfoRepositoryImpl(programInfoService, appPreference, networkApiAuthenticator);
        Preconditions.checkNotNull(programInfoRepository, "Cannot return null from a non-@Nullable @Provides method");

        return programInfoRepository;
    }

    /**
     * Keeps the Providers for later; constructing the factory resolves none of them.
     */
    public ProgramInfoRepositoryFactory(ProgramInfoModule module, Provider<ProgramInfoService> programInfoServiceProvider, Provider<Preferences> appPreferenceProvider, Provider<RequestRunner> networkApiAuthenticatorProvider) {
        this.module = module;
        this.programInfoServiceProvider = programInfoServiceProvider;
        this.appPreferenceProvider = appPreferenceProvider;
        this.networkApiAuthenticatorProvider = networkApiAuthenticatorProvider;
    }
}
