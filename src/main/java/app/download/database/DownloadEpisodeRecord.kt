package app.download.database;

import androidx.room.ColumnInfo;

/**
 * Row shape for getSeriesEpisodes. Room maps fields by ColumnInfo name, so the query's column
 * order doesn't matter, but every name must be among the selected columns. downloadTime reads the
 * downloadStartTime column. Non-null fields such as seriesId, seasonNumber, and expiryTime need
 * non-null column values. accountId, description, and the other nullable fields tolerate NULL.
 */
data class DownloadEpisodeRecord constructor(
        @ColumnInfo(name = "cid")
        val cid: String,

        @ColumnInfo(name = "productType")
        val productType: String,

        @ColumnInfo(name = "posterId")
        val posterId: String,

        @ColumnInfo(name = "title")
        val title: String,

        @ColumnInfo(name = "downloadState")
        val downloadState: Int,

        @ColumnInfo(name = "downloadStartTime")
        val downloadTime: Long,

        @ColumnInfo(name = "videoDuration")
        val videoDuration: Long,

        @ColumnInfo(name = "fileSize")
        val fileSize: Long,

        @ColumnInfo(name = "downloadProgress")
        val downloadProgress: Int,

        @ColumnInfo(name = "description")
        val description: String?,

        @ColumnInfo(name = "rating")
        val rating: String?,

        @ColumnInfo(name = "genre")
        val genre: String?,

        @ColumnInfo(name = "castAndCrew")
        val castAndCrew: String?,

        @ColumnInfo(name = "releaseYear")
        val releaseYear: String?,

        @ColumnInfo(name = "mediaFormat")
        val mediaFormat: String?,

        @ColumnInfo(name = "entitlement")
        val entitlement: String?,

        @ColumnInfo(name = "accountId")
        val accountId: String?,
        @ColumnInfo(name = "resumePoint")
        val resumePoint: Long,
        @ColumnInfo(name = "transactionType")
        val transactionType: String,

        @ColumnInfo(name = "expiryTime")
        val expiryTime: String,

        @ColumnInfo(name = "seriesId")
        val seriesId: String,

        @ColumnInfo(name = "seasonNumber")
        val seasonNumber: String,

        @ColumnInfo(name = "episodeNumber")
        val episodeNumber: String,

        @ColumnInfo(name = "seriesTitle")
        val seriesTitle: String,

        @ColumnInfo(name = "cardImageData")
        val cardImageData: String?,

        @ColumnInfo(name = "episodePosterId")
        val episodePosterId: String,

        @ColumnInfo(name = "criticsScore")
        val criticsScore: Int,

        @ColumnInfo(name = "criticRating")
        val criticRating: String
)
