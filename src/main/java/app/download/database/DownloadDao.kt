/*
 * Room data-access interface over download_table, where rows are found by cid. insertDownload
 * writes a DownloadItem through the DownloadEntity mapping. Reads filter on the isDeleted flag and
 * on downloadState, and return lists, counts, cid lists or raw Cursors. Updates change one or two
 * columns of the row with the given cid. setDeleted only flips isDeleted and keeps the row, while
 * deleteDownload removes it. The non-suspending reads block, so Room expects them to run off the
 * main thread.
 */
package app.download.database;

import android.database.Cursor;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.download.license.DownloadItem;

@Dao
interface DownloadDao {

    /**
     * With IGNORE, a row that clashes with an existing key is not written, and Room returns -1 in
     * place of a new row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE, entity = DownloadEntity::class)
    suspend fun insertDownload(downloadItem: DownloadItem): Long

    /**
     * GROUP BY seriesId gives one record per series, with count holding its number of rows: three
     * rows sharing seriesId S come back as one record with count 3. The other selected columns are
     * bare columns, so SQLite takes them from one row of each group, and the ordering uses that
     * row's downloadStartTime.
     */
    @Query("SELECT cid, productType, posterId, title, downloadState, downloadProgress, downloadStartTime, videoDuration, fileSize, transactionType, resumePoint, expiryTime, seriesId, seasonNumber, episodeNumber, seriesTitle, episodePosterId, description, accountId, cardImageData, seriesCardImageUrl, rating, genre, castAndCrew, releaseYear, mediaFormat, entitlement, criticRating, criticsScore, COUNT(*) as count from download_table WHERE isDeleted = :isDeleted GROUP BY seriesId ORDER BY downloadStartTime DESC")
    fun getSeriesList(isDeleted: Boolean): List<DownloadOverviewRecord>

    /**
     * The caller owns the returned Cursor and must close it.
     */
    @Query("SELECT * from download_table WHERE isDeleted = :isDeleted AND downloadState != :state")
    fun getCursorNotDeletedWithStateNot(isDeleted: Boolean, state: Int): Cursor

    @Query("SELECT COUNT(cid) from download_table WHERE isDeleted = :isDeleted AND downloadState != :state")
    fun countNotDeletedWithStateNot(isDeleted: Boolean, state: Int): Int

    /**
     * Newest season comes first, with episodes ascending inside it: seasons 1 and 2 with two
     * episodes each come back as 2-1, 2-2, 1-1, 1-2.
     */
    @Query("SELECT cid, productType, posterId, title, downloadState, downloadProgress, downloadStartTime, videoDuration, fileSize, resumePoint, transactionType, expiryTime, seriesId, seasonNumber, episodeNumber, seriesTitle, cardImageData, episodePosterId, description, rating, accountId, genre, castAndCrew, releaseYear, mediaFormat, entitlement, criticRating, criticsScore from download_table WHERE isDeleted = :isDeleted AND seriesId = :seriesID  ORDER BY seasonNumber DESC, episodeNumber ASC")
    fun getSeriesEpisodes(seriesID: String, isDeleted: Boolean): List<DownloadEpisodeRecord>

    @Query("SELECT COUNT(cid) from download_table WHERE cid = :cid")
    fun countByCid(cid: String): Int

    @Query("SELECT COUNT(cid) from download_table WHERE isDeleted = :isDeleted AND downloadState = :state")
    fun countByDeletedAndState(isDeleted: Boolean, state: Int): Int

    @Query("SELECT * from download_table WHERE cid = :cid")
    fun getCursorByCid(cid: String): Cursor

    @Query("SELECT * from download_table WHERE isDeleted = :isDeleted")
    fun getCursorByDeleted(isDeleted: Boolean): Cursor

    @Query("SELECT cid from download_table WHERE isDeleted = :isDeleted")
    fun getCidsByDeleted(isDeleted: Boolean): List<String>

    /**
     * Returns the number of rows removed. A null cid matches nothing, since cid = NULL is never
     * true in SQL, so the result is 0.
     */
    @Query("DELETE FROM download_table  WHERE cid = :cid")
    suspend fun deleteDownload(cid: String?): Int

    /**
     * Soft delete: the row stays, and only the isDeleted flag changes, which the isDeleted filters
     * in the reads then honor.
     */
    @Query("UPDATE download_table SET isDeleted = :isDeleted WHERE cid = :cid")
    suspend fun setDeleted(cid: String?, isDeleted: Boolean): Int

    @Query("UPDATE download_table SET grantValue = :hdmiGrantVal WHERE cid = :cid")
    suspend fun setGrantValue(cid: String, hdmiGrantVal: Int): Int

    @Query("UPDATE download_table SET localMediaPath = :mediaPath WHERE cid = :cid")
    suspend fun setLocalMediaPath(cid: String?, mediaPath: String?): Int

    @Query("UPDATE download_table SET downloadState = :downloadState WHERE cid = :cid")
    suspend fun updateDownloadState(cid: String, downloadState: Int): Int

    @Query("UPDATE download_table SET slotAcquitionStatus = :slotAcquireState WHERE cid = :cid")
    suspend fun updateSlotAcquireStatus(cid: String, slotAcquireState: Int): Int

    @Query("UPDATE download_table SET expiryTime = :licenseExpiry WHERE cid = :cid")
    suspend fun updateExpiryTime(cid: String, licenseExpiry: Long): Int

    @Query("UPDATE download_table SET fileSize = :fileSize WHERE cid = :cid")
    suspend fun updateFileSize(cid: String, fileSize: Long): Int

    /**
     * Byte count and percentage change in one statement, so no read sees one updated without the
     * other.
     */
    @Query("UPDATE download_table SET bytesDownloaded = :bytesDownload, downloadProgress =  :downloadProgress WHERE cid = :cid")
    suspend fun updateDownloadProgress(
        cid: String,
        bytesDownload: Long,
        downloadProgress: Int
    ): Int

    @Query("UPDATE download_table SET productStatus = :productState WHERE cid = :cid")
    suspend fun updateProductStatus(cid: String, productState: Int): Int

    @Query("UPDATE download_table SET streamToken = :streamToken WHERE cid = :cid")
    suspend fun updateStreamToken(cid: String, streamToken: String?): Int

    @Query("UPDATE download_table SET resumePoint = :resume_point WHERE cid = :cid")
    suspend fun updateResumePoint(cid: String?, resume_point: Long): Int

    /**
     * Room expands the list into the IN clause, and an empty list matches no rows.
     */
    @Query("SELECT cid FROM download_table WHERE isDeleted = :isDeleted AND  downloadState IN (:downloadStateList)")
    fun getCidsByStates(downloadStateList: List<Int>, isDeleted: Boolean): List<String>

    @Query("SELECT cid from download_table WHERE transactionType = 'RENT' AND isDeleted = '0'")
    fun getRentCids(): List<String>
}
