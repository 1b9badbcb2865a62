/*
 * Room entity naming the download_table that every DownloadDao query uses.
 */
package app.download.database;

import androidx.room.Entity;

@Entity(tableName = "download_table")
class DownloadEntity
