/*
 * Provider that opens the Room database file named stv_database as an StvDatabase and registers
 * the migration from schema version 1 to 2. Each get() builds a new database object from the
 * injected Context, so whether one instance is shared depends on how this Provider is used.
 */
package app.di.storage;

import android.content.Context;

import androidx.room.Room;

import com.pelvatix.streamtv.sdk.common.storage.StvDatabase;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class StvDatabaseFactory implements Provider {
    public final StorageModule module;
    public final Provider<Context> contextProvider;

    @Override
    public Object get() {
        StorageModule module1 = module;
        Context context = contextProvider.get();
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Registered so that Room runs DownloadTypeMigration, rather than failing, when it finds a
        // version 1 file and the database expects version 2.
        DownloadTypeMigration MIGRATION_1_2 = new DownloadTypeMigration(1, 2);
        StvDatabase provideStvDatabase = (StvDatabase) Room.databaseBuilder(context, StvDatabase.class, "stv_database")
                .allowMainThreadQueries().addMigrations(MIGRATION_1_2).build();
        Preconditions.checkNotNull(provideStvDatabase, "Cannot return null from a non-@Nullable @Provides method");
        return provideStvDatabase;
    }

    public StvDatabaseFactory(StorageModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }
}
