/*
 * Room migration that rewrites stored product types in download_table: rows with 'TVS' become
 * 'Episode' and rows with 'MOVIE' become 'Movie', leaving every other value unchanged.
 */
package app.di.storage;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadTypeMigration extends Migration {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        database.execSQL("UPDATE download_table SET productType = 'Episode' WHERE productType = 'TVS'");
        database.execSQL("UPDATE download_table SET productType = 'Movie' WHERE productType = 'MOVIE'");
    }

    /**
     * The caller picks the version range; StvDatabaseFactory passes 1 and 2.
     */
    public DownloadTypeMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
