package com.pelvatix.streamtv.sdk.common.storage

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.di.storage.DownloadTypeMigration
import app.download.database.DownloadDao
import app.prefs.recent.RecentContentDao

/**
 * The app's Room database (stv_database): the recent searches (search_table), the downloads
 * (download_table) and the EUM error messages. StvDatabase_Impl is its implementation.
 */
abstract class StvDatabase : RoomDatabase() {

    abstract fun search(): RecentContentDao

    abstract fun downloadDao(): DownloadDao

    companion object {

        /**
         * Volatile makes a database built on one thread visible to the others without taking the
         * lock.
         */
        @Volatile
        private var instance: StvDatabase? = null

        /** The one database of the process, built as StorageModule builds it on first use. */
        @JvmStatic
        fun getDatabase(context: Context): StvDatabase =
            instance ?: synchronized(this) {
                // Checked again under the lock, so two threads racing past the first check do not
                // build two databases. The application context keeps no activity alive. Queries
                // are allowed on the main thread, and a version 1 database is migrated to 2.
                instance ?: Room.databaseBuilder(context.applicationContext, StvDatabase::class.java, "stv_database")
                    .allowMainThreadQueries().addMigrations(DownloadTypeMigration(1, 2)).build()
                    .also { instance = it }
            }
    }
}
