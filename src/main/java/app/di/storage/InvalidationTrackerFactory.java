/*
 * Provider that hands out the DownloadDao of the StvDatabase supplied by an injected Provider.
 * Each get() resolves the database, rejects a null one and returns its downloadDao(), so the DAO
 * belongs to whichever database instance that Provider returns.
 */
package app.di.storage;

import app.download.database.DownloadDao;
import com.pelvatix.streamtv.sdk.common.storage.StvDatabase;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class InvalidationTrackerFactory implements Provider {
    public final StorageModule module;
    public final Provider<StvDatabase> stvDatabaseProvider;

    @Override
    public Object get() {
        StorageModule module1 = module;
        StvDatabase stvDatabase = stvDatabaseProvider.get();
        Intrinsics.checkParameterIsNotNull(stvDatabase, "stvDatabase");
        DownloadDao downloadDao = stvDatabase.downloadDao();
        // Throws with this message if the database returns null for its DAO.
        Preconditions.checkNotNull(downloadDao, "Cannot return null from a non-@Nullable @Provides method");
        return downloadDao;
    }

    public InvalidationTrackerFactory(StorageModule module, Provider<StvDatabase> stvDatabaseProvider) {
        this.module = module;
        this.stvDatabaseProvider = stvDatabaseProvider;
    }
}
