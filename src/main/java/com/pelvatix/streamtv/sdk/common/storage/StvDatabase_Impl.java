/*
 * Defines a Room database with three tables: search_table, download_table and EUM.
 * createOpenHelper supplies a delegate that creates, drops and validates those tables at schema
 * version 2 and wires up the invalidation tracker when the database opens. clearAllTables empties
 * all three tables in one transaction and then compacts the file. search() and downloadDao() each
 * build their DAO once per database instance and hand back that same object afterwards. The table
 * list is repeated in clearAllTables, createInvalidationTracker, createAllTables, dropAllTables
 * and onValidateSchema, so adding or renaming a table means changing every one of them.
 */
package com.pelvatix.streamtv.sdk.common.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.download.database.DownloadDao;
import app.download.database.DownloadDao2;
import app.prefs.recent.RecentContentDao;
import app.prefs.recent.RecentContentDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public final class StvDatabase_Impl extends StvDatabase {
    /**
     * Volatile so that a thread taking the unlocked fast path in search() sees a fully built DAO
     * that another thread stored; it stays null until the first call.
     */
    public volatile RecentContentDao searchDao;
    /**
     * Volatile for the same double-checked pattern as searchDao, here serving downloadDao().
     */
    public volatile DownloadDao downloadDao;

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Room throws here when called on the main thread unless main-thread queries were allowed,
        // because deleting every row can block for a long time.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction, so either every table is emptied or, if one
            // statement throws, none of them are.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `search_table`");
            writableDatabase.execSQL("DELETE FROM `download_table`");
            writableDatabase.execSQL("DELETE FROM `EUM`");
            // Without this mark, endTransaction in the finally block rolls back all three deletes.
            super.setTransactionSuccessful();
        } finally {
            // Ends the transaction in finally so it is closed even when a delete throws and the
            // exception is propagating.
            super.endTransaction();
            // A full WAL checkpoint writes the deleted state from the write-ahead log into the
            // main database file before VACUUM runs; the returned cursor is closed at once because
            // only the side effect matters.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so this guard skips it when the caller
            // still holds an outer transaction and the delete above only ended a nested level.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables or views, so observers can track
        // only these three table names.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "search_table", "download_table", "EUM");
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate carries schema version 2. The two hash strings at the end let the helper
        // compare the stored schema identity with the one this code expects when the database
        // opens.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Each CREATE uses IF NOT EXISTS, so running it on a database that already has the
                // table leaves its rows intact.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `search_table` (`id` TEXT NOT NULL, `idType` TEXT, `objectType` TEXT, `qualifiedId` TEXT, PRIMARY KEY(`id`))");
                // Every Java primitive field maps to INTEGER NOT NULL and every other field to
                // nullable TEXT. This statement must match hashMap2 in onValidateSchema column for
                // column, or validation fails on every open.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `download_table` (`cid` TEXT NOT NULL, `title` TEXT, `contentFileName` TEXT, `productStatus` INTEGER NOT NULL, `offerType` INTEGER NOT NULL, `rentalViewType` INTEGER NOT NULL, `localMediaPath` TEXT, `targetPurchaseProductId` TEXT, `assetOnFS` INTEGER NOT NULL, `isSubscriptionItem` INTEGER NOT NULL, `downloadState` INTEGER NOT NULL, `deviceId` TEXT, `vodObjectString` TEXT, `accountId` TEXT, `bytesDownloaded` INTEGER NOT NULL, `downloadProgress` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `sessionId` TEXT, `resumePoint` INTEGER NOT NULL, `imageData` TEXT, `cardImageData` TEXT, `seriesCardImageUrl` TEXT, `titleID` TEXT, `seriesId` TEXT, `downloadStartTime` INTEGER NOT NULL, `branding` TEXT, `vodType` TEXT, `isDeleted` INTEGER NOT NULL, `slotAcquitionStatus` INTEGER NOT NULL, `streamToken` TEXT, `grantValue` INTEGER NOT NULL, `productType` TEXT, `videoDuration` INTEGER NOT NULL, `expiryTime` TEXT, `transactionType` TEXT, `seasonNumber` TEXT, `episodeNumber` TEXT, `seriesTitle` TEXT, `posterId` TEXT, `episodePosterId` TEXT, `description` TEXT, `rating` TEXT, `genre` TEXT, `castAndCrew` TEXT, `releaseYear` TEXT, `mediaFormat` TEXT, `entitlement` TEXT, `criticsScore` INTEGER NOT NULL, `criticRating` TEXT, `programInfoId` TEXT, `qualifiedId` TEXT, `idType` TEXT, PRIMARY KEY(`cid`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `EUM` (`errCode` TEXT NOT NULL, `errMessage` TEXT, `errTitle` TEXT, `displayErrorCode` TEXT, PRIMARY KEY(`errCode`))");
                // The master table holds a single row with id 42 whose identity_hash the helper
                // reads on later opens to detect a schema change.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash string passed to RoomOpenHelper at the end
                // of createOpenHelper, otherwise opening the database reports a schema mismatch.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0dac24601439f275ceec99c5b20cb05c')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `search_table`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `download_table`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `EUM`");
                // mCallbacks is null when no callbacks were added, so the loop is skipped rather
                // than throwing.
                if (StvDatabase_Impl.this.mCallbacks != null) {
                    int size = StvDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Each callback learns that the tables were dropped, which loses all
                        // stored downloads, recent content and error messages.
                        StvDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (StvDatabase_Impl.this.mCallbacks != null) {
                    int size = StvDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        StvDatabase_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database is stored before the tracker is initialised and before callbacks
                // run, so both see an open database through this instance.
                StvDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                StvDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (StvDatabase_Impl.this.mCallbacks != null) {
                    int size = StvDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        StvDatabase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Sync triggers are removed before a migration so that changing table structure is
                // not blocked by triggers that point at the old layout.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Builds the expected columns of search_table: id is TEXT, not null and first in
                // the primary key; the other three columns are nullable TEXT with primary key
                // position 0.
                HashMap hashMap = new HashMap(4);
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("idType", new TableInfo.Column("idType", "TEXT", false, 0, null, 1));
                hashMap.put("objectType", new TableInfo.Column("objectType", "TEXT", false, 0, null, 1));
                hashMap.put("qualifiedId", new TableInfo.Column("qualifiedId", "TEXT", false, 0, null, 1));

                // An empty set means the expected table has no foreign keys.
                HashSet hashSet = new HashSet(0);

                // An empty set means the expected table has no indices.
                HashSet hashSet2 = new HashSet(0);

                TableInfo tableInfo = new TableInfo("search_table", hashMap, hashSet, hashSet2);
                // Reads the columns, keys and indices that actually exist on disk, so any change
                // to the CREATE statement without a matching change here, or the reverse, makes
                // the two differ.
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "search_table");
                // The first table that mismatches ends validation, and the message shows both the
                // expected and the found layout for diagnosis.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "search_table(com.pelvatix.streamtv.sdk.page.model.RecentContent).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                // 52 expected columns for download_table; notNull is true exactly for the INTEGER
                // NOT NULL columns, and cid alone has primary key position 1.
                HashMap hashMap2 = new HashMap(52);
                hashMap2.put("cid", new TableInfo.Column("cid", "TEXT", true, 1, null, 1));
                hashMap2.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap2.put("contentFileName", new TableInfo.Column("contentFileName", "TEXT", false, 0, null, 1));
                hashMap2.put("productStatus", new TableInfo.Column("productStatus", "INTEGER", true, 0, null, 1));
                hashMap2.put("offerType", new TableInfo.Column("offerType", "INTEGER", true, 0, null, 1));
                hashMap2.put("rentalViewType", new TableInfo.Column("rentalViewType", "INTEGER", true, 0, null, 1));
                hashMap2.put("localMediaPath", new TableInfo.Column("localMediaPath", "TEXT", false, 0, null, 1));
                hashMap2.put("targetPurchaseProductId", new TableInfo.Column("targetPurchaseProductId", "TEXT", false, 0, null, 1));
                hashMap2.put("assetOnFS", new TableInfo.Column("assetOnFS", "INTEGER", true, 0, null, 1));
                hashMap2.put("isSubscriptionItem", new TableInfo.Column("isSubscriptionItem", "INTEGER", true, 0, null, 1));
                hashMap2.put("downloadState", new TableInfo.Column("downloadState", "INTEGER", true, 0, null, 1));
                hashMap2.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
                hashMap2.put("vodObjectString", new TableInfo.Column("vodObjectString", "TEXT", false, 0, null, 1));
                hashMap2.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, 1));
                hashMap2.put("bytesDownloaded", new TableInfo.Column("bytesDownloaded", "INTEGER", true, 0, null, 1));
                hashMap2.put("downloadProgress", new TableInfo.Column("downloadProgress", "INTEGER", true, 0, null, 1));
                hashMap2.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
                hashMap2.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, 1));
                hashMap2.put("resumePoint", new TableInfo.Column("resumePoint", "INTEGER", true, 0, null, 1));
                hashMap2.put("imageData", new TableInfo.Column("imageData", "TEXT", false, 0, null, 1));
                hashMap2.put("cardImageData", new TableInfo.Column("cardImageData", "TEXT", false, 0, null, 1));
                hashMap2.put("seriesCardImageUrl", new TableInfo.Column("seriesCardImageUrl", "TEXT", false, 0, null, 1));
                hashMap2.put("titleID", new TableInfo.Column("titleID", "TEXT", false, 0, null, 1));
                hashMap2.put("seriesId", new TableInfo.Column("seriesId", "TEXT", false, 0, null, 1));
                hashMap2.put("downloadStartTime", new TableInfo.Column("downloadStartTime", "INTEGER", true, 0, null, 1));
                hashMap2.put("branding", new TableInfo.Column("branding", "TEXT", false, 0, null, 1));
                hashMap2.put("vodType", new TableInfo.Column("vodType", "TEXT", false, 0, null, 1));
                hashMap2.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, 1));
                hashMap2.put("slotAcquitionStatus", new TableInfo.Column("slotAcquitionStatus", "INTEGER", true, 0, null, 1));
                hashMap2.put("streamToken", new TableInfo.Column("streamToken", "TEXT", false, 0, null, 1));
                hashMap2.put("grantValue", new TableInfo.Column("grantValue", "INTEGER", true, 0, null, 1));
                hashMap2.put("productType", new TableInfo.Column("productType", "TEXT", false, 0, null, 1));
                hashMap2.put("videoDuration", new TableInfo.Column("videoDuration", "INTEGER", true, 0, null, 1));
                hashMap2.put("expiryTime", new TableInfo.Column("expiryTime", "TEXT", false, 0, null, 1));
                hashMap2.put("transactionType", new TableInfo.Column("transactionType", "TEXT", false, 0, null, 1));
                hashMap2.put("seasonNumber", new TableInfo.Column("seasonNumber", "TEXT", false, 0, null, 1));
                hashMap2.put("episodeNumber", new TableInfo.Column("episodeNumber", "TEXT", false, 0, null, 1));
                hashMap2.put("seriesTitle", new TableInfo.Column("seriesTitle", "TEXT", false, 0, null, 1));
                hashMap2.put("posterId", new TableInfo.Column("posterId", "TEXT", false, 0, null, 1));
                hashMap2.put("episodePosterId", new TableInfo.Column("episodePosterId", "TEXT", false, 0, null, 1));
                hashMap2.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                hashMap2.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, 1));
                hashMap2.put("genre", new TableInfo.Column("genre", "TEXT", false, 0, null, 1));
                hashMap2.put("castAndCrew", new TableInfo.Column("castAndCrew", "TEXT", false, 0, null, 1));
                hashMap2.put("releaseYear", new TableInfo.Column("releaseYear", "TEXT", false, 0, null, 1));
                hashMap2.put("mediaFormat", new TableInfo.Column("mediaFormat", "TEXT", false, 0, null, 1));
                hashMap2.put("entitlement", new TableInfo.Column("entitlement", "TEXT", false, 0, null, 1));
                hashMap2.put("criticsScore", new TableInfo.Column("criticsScore", "INTEGER", true, 0, null, 1));
                hashMap2.put("criticRating", new TableInfo.Column("criticRating", "TEXT", false, 0, null, 1));
                hashMap2.put("programInfoId", new TableInfo.Column("programInfoId", "TEXT", false, 0, null, 1));
                hashMap2.put("qualifiedId", new TableInfo.Column("qualifiedId", "TEXT", false, 0, null, 1));
                hashMap2.put("idType", new TableInfo.Column("idType", "TEXT", false, 0, null, 1));
                // download_table has no foreign keys and no indices, matching its CREATE
                // statement, which declares neither.
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo tableInfo2 = new TableInfo("download_table", hashMap2, hashSet3, hashSet4);
                // The on-disk layout is compared with hashMap2 in the same way as search_table
                // above.
                TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "download_table");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "download_table(com.pelvatix.streamtv.sdk.download.database.DownloadEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                // EUM is keyed by errCode; the other three columns are nullable TEXT.
                HashMap hashMap3 = new HashMap(4);
                hashMap3.put("errCode", new TableInfo.Column("errCode", "TEXT", true, 1, null, 1));
                hashMap3.put("errMessage", new TableInfo.Column("errMessage", "TEXT", false, 0, null, 1));
                hashMap3.put("errTitle", new TableInfo.Column("errTitle", "TEXT", false, 0, null, 1));
                hashMap3.put("displayErrorCode", new TableInfo.Column("displayErrorCode", "TEXT", false, 0, null, 1));

                HashSet hashSet5 = new HashSet(0);

                HashSet hashSet6 = new HashSet(0);

                TableInfo tableInfo3 = new TableInfo("EUM", hashMap3, hashSet5, hashSet6);
                TableInfo read3 = TableInfo.read(supportSQLiteDatabase, "EUM");
                // A mismatch here is reported only after search_table and download_table have
                // already passed.
                if (!tableInfo3.equals(read3)) {
                    return new RoomOpenHelper.ValidationResult(false, "EUM(com.pelvatix.streamtv.sdk.common.storage.eum.EumErrorMessage).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
                }
                // Reached only when all three tables match their expected layouts, so opening can
                // proceed.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "0dac24601439f275ceec99c5b20cb05c", "18a3fd43eea9ff54d99ef1b87db4e912")).build());
    }

    /** The search DAO, made on first use and kept in searchDao. */
    @Override
    public RecentContentDao search() {
        // The fast path takes no lock once the DAO exists; the volatile field makes the stored
        // reference safe to read.
        if (this.searchDao != null) {
            return this.searchDao;
        }
        // The lock on this and the second null check together stop two threads that both saw null
        // from each creating a separate RecentContentDaoImpl.
        synchronized (this) {
            if (this.searchDao == null) {
                this.searchDao = new RecentContentDaoImpl(this);
            }
            return this.searchDao;
        }
    }

    /** The download DAO, made on first use and kept in downloadDao. */
    @Override
    public DownloadDao downloadDao() {
        // Same lock-free fast path as search(), for the download DAO.
        if (this.downloadDao != null) {
            return this.downloadDao;
        }
        // Shares the lock on this with search(), so building one DAO briefly blocks a thread that
        // is building the other.
        synchronized (this) {
            if (this.downloadDao == null) {
                // The DAO is built with this database, so it runs its queries through this
                // instance and its open helper.
                this.downloadDao = new DownloadDao2(this);
            }
            return this.downloadDao;
        }
    }
}
