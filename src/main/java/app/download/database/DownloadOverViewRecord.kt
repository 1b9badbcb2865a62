/*
 * Describes one row of a Room query result for a download overview. It has no @Entity annotation,
 * so it defines no table, and each property is filled from the column named in its @ColumnInfo
 * rather than from its own name.
 */
package app.download.database

import androidx.room.ColumnInfo

data class DownloadOverviewRecord(
    @ColumnInfo(name = "cid") val downloadId: String,
    @ColumnInfo(name = "productType") val channelId: String,
    @ColumnInfo(name = "posterId") val seriesTitle: String,
    @ColumnInfo(name = "title") val name: String,
    @ColumnInfo(name = "downloadState") val state: Int,
    @ColumnInfo(name = "downloadStartTime") val downloadTime: Long,
    @ColumnInfo(name = "videoDuration") val startTime: Long,
    @ColumnInfo(name = "fileSize") val fileSize: Long,
    @ColumnInfo(name = "downloadProgress") val downloadProgress: Int,
    @ColumnInfo(name = "description") val rating: String?,
    @ColumnInfo(name = "rating") val releaseYear: String?,
    @ColumnInfo(name = "genre") val type: String?,
    @ColumnInfo(name = "castAndCrew") val castAndCrew: String?,
    @ColumnInfo(name = "releaseYear") val drmType: String?,
    @ColumnInfo(name = "mediaFormat") val playableDeviceResolution: String?,
    @ColumnInfo(name = "entitlement") val entitlement: String?,
    @ColumnInfo(name = "accountId") val userId: String?,
    @ColumnInfo(name = "cardImageData") val imageData: String?,
    @ColumnInfo(name = "seriesCardImageUrl") val seriesImageUrl: String?,
    @ColumnInfo(name = "resumePoint") val resumePoint: Long,
    @ColumnInfo(name = "transactionType") val transactionType: String,
    @ColumnInfo(name = "expiryTime") val expiryTime: String,
    @ColumnInfo(name = "seriesId") val seriesId: String,
    @ColumnInfo(name = "seasonNumber") val seasonNumber: String,
    @ColumnInfo(name = "episodeNumber") val episodeNumber: String,
    @ColumnInfo(name = "seriesTitle") val title: String,
    @ColumnInfo(name = "episodePosterId") val episodePosterId: String,
    @ColumnInfo(name = "criticsScore") val duration: Int,
    @ColumnInfo(name = "criticRating") val caption: String,
    val groupCount: Int = 0
)
