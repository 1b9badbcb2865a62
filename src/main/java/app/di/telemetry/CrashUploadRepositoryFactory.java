/*
 * Provider that wraps a ClaptService in a CrashUploadDataRepository. Each get() resolves the
 * service from its Provider, checks it for null and returns a new repository holding it. Unlike
 * the other repository factories in this package, it takes no RequestRunner.
 */
package app.di.telemetry;

import app.data.clapt.ClaptService;
import app.data.clapt.CrashUploadDataRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class CrashUploadRepositoryFactory implements Provider {
    public final CrashModule module;
    public final Provider<ClaptService> crashUploadDataServiceApiProvider;

    @Override
    public Object get() {
        CrashModule module1 = module;
        ClaptService crashUploadDataServiceApi = crashUploadDataServiceApiProvider.get();
        // The name reported on a null service is crashUploadDataServiceAPI, spelled differently
        // from the local variable.
        Intrinsics.checkParameterIsNotNull(crashUploadDataServiceApi, "crashUploadDataServiceAPI");
        CrashUploadDataRepository crashUploadDataRepository = new CrashUploadDataRepository(crashUploadDataServiceApi);
        Preconditions.checkNotNull(crashUploadDataRepository, "Cannot return null from a non-@Nullable @Provides method");

        return crashUploadDataRepository;
    }

    public CrashUploadRepositoryFactory(CrashModule module, Provider<ClaptService> crashUploadDataServiceApiProvider) {
        this.module = module;
        this.crashUploadDataServiceApiProvider = crashUploadDataServiceApiProvider;
    }
}
