package com.pelvatix.streamtv.sdk.page.model

import android.content.Context
import com.pelvatix.streamtv.sdk.programinfo.model.PlatformInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The details a content carries for its card, hero tile and playback (Content.metadata, "data" in
 * the JSON). Fields that Java code reads directly are plain fields.
 */
@JsonClass(generateAdapter = true)
data class Metadata(
    @JvmField @Json(name = "title") val title: String? = null,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "firstLine") val firstLine: String? = null,
    @Json(name = "contentId") val contentId: String? = null,
    @Json(name = "idType") val idType: String? = null,
    @Json(name = "tmsId") val tmsId: String? = null,
    @Json(name = "seriesTitle") val seriesTitle: String? = null,
    @Json(name = "seasonNumber") val seasonNumber: Int? = null,
    @Json(name = "episodeNumber") val episodeNumber: Int? = null,
    @JvmField @Json(name = "episodeTitle") val episodeTitle: String? = null,
    @JvmField @Json(name = "rating") val rating: String? = null,
    @Json(name = "genres") val genres: String? = null,
    @Json(name = "videoLength") val videoLength: Long? = null,
    @JvmField @Json(name = "badgeName") val badgeName: String? = null,
    @JvmField @Json(name = "daysRemaining") val daysRemaining: Int? = null,
    @Json(name = "imageUrl") val imageUrl: String? = null,
    @Json(name = "posterUrl") val posterUrl: String? = null,
    @Json(name = "thumbnailUrl") val thumbnailUrl: String? = null,
    @JvmField @Json(name = "images") val images: List<PosterInfo>? = null,
    @Json(name = "platforms") val platforms: List<PlatformInfo>? = null,
    @Json(name = "watch") val watch: Watch? = null
) {

    /**
     * The metadata line shown under a title: the first line and the rating, those present, joined
     * by " | ". Empty when there are none.
     */
    @Suppress("UNUSED_PARAMETER")
    fun metadataText(context: Context): String =
        listOfNotNull(firstLine, rating).filter { it.isNotBlank() }.joinToString(separator = " | ")

    /** One poster image; width and height are in pixels, as strings. */
    @JsonClass(generateAdapter = true)
    data class PosterInfo(
        @JvmField @Json(name = "url") val url: String? = null,
        @JvmField @Json(name = "width") val width: String? = null,
        @JvmField @Json(name = "height") val height: String? = null
    )

    /** What a content plays: its asset id. */
    @JsonClass(generateAdapter = true)
    data class Watch(@Json(name = "assetId") val assetId: String? = null)
}
