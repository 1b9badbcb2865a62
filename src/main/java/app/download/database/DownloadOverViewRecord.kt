package app.download.database

import androidx.room.ColumnInfo

/**
 * Row shape read back from a download query rather than a table entity. Each annotated property
 * maps to a result column by the given name; note that downloadTime reads the "downloadStartTime"
 * column. The unannotated count defaults to zero, so queries that select no count column still
 * map.
 */
data class DownloadOverViewRecord(
    @ColumnInfo(name = "cid") val cid: String,
    @ColumnInfo(name = "productType") val productType: String,
    @ColumnInfo(name = "posterId") val posterId: String,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "downloadState") val downloadState: Int,
    @ColumnInfo(name = "downloadStartTime") val downloadTime: Long,
    @ColumnInfo(name = "videoDuration") val videoDuration: Long,
    @ColumnInfo(name = "fileSize") val fileSize: Long,
    @ColumnInfo(name = "downloadProgress") val downloadProgress: Int,
    @ColumnInfo(name = "description") val description: String?,
    @ColumnInfo(name = "rating") val rating: String?,
    @ColumnInfo(name = "genre") val genre: String?,
    @ColumnInfo(name = "castAndCrew") val castAndCrew: String?,
    @ColumnInfo(name = "releaseYear") val releaseYear: String?,
    @ColumnInfo(name = "mediaFormat") val mediaFormat: String?,
    @ColumnInfo(name = "entitlement") val entitlement: String?,
    @ColumnInfo(name = "accountId") val accountId: String?,
    @ColumnInfo(name = "cardImageData") val cardImageData: String?,
    @ColumnInfo(name = "seriesCardImageUrl") val seriesCardImageUrl: String?,
    @ColumnInfo(name = "resumePoint") val resumePoint: Long,
    @ColumnInfo(name = "transactionType") val transactionType: String,
    @ColumnInfo(name = "expiryTime") val expiryTime: String,
    @ColumnInfo(name = "seriesId") val seriesId: String,
    @ColumnInfo(name = "seasonNumber") val seasonNumber: String,
    @ColumnInfo(name = "episodeNumber") val episodeNumber: String,
    @ColumnInfo(name = "seriesTitle") val seriesTitle: String,
    @ColumnInfo(name = "episodePosterId") val episodePosterId: String,
    @ColumnInfo(name = "criticsScore") val criticsScore: Int,
    @ColumnInfo(name = "criticRating") val criticRating: String,
    val count: Int = 0
)
