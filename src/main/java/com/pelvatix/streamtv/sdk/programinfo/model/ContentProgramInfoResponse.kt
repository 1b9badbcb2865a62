/*
 * Holds one title's program info as Moshi parses it from JSON: ids, titles, ratings, artwork,
 * series details, offers (waysToWatch) and entitlement. Mutable properties in the class body carry
 * download and playback details that the app sets. getAvailableOnTimeStamp reads entitlement and
 * waysToWatch to decide when the title becomes available.
 */
package com.pelvatix.streamtv.sdk.programinfo.model

import app.programinfo.OfferType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.pelvatix.streamtv.sdk.network.model.BaseResponse
import com.pelvatix.streamtv.sdk.page.model.Component
import com.pelvatix.streamtv.sdk.page.model.Metadata

@JsonClass(generateAdapter = true)
data class ContentProgramInfoResponse(
    @Json(name = "id")
    val id: String?,
    @Json(name = "tmsid")
    val tmsid: String?,
    @Json(name = "idType")
    val idType: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "bgPosterId")
    val bgPosterId: String?,
    @Json(name = "images")
    val images: Images?,
    @Json(name = "seriesDetails")
    val seriesDetails: SeriesDetails?,
    @Json(name = "rtAudienceScore")
    val rtAudienceScore: Int?,
    @Json(name = "rtAudienceRating")
    val rtAudienceRating: String?,
    @Json(name = "rating")
    var rating: String? = null,
    @Json(name = "genre")
    var genre: List<String>? = null,
    @Json(name = "qualifiedId")
    val qualifiedId: String?,
    @Json(name = "rtCriticsScore")
    var rtCriticsScore: Int? = null,
    @Json(name = "rtCriticsRating")
    var rtCriticsRating: String? = null,
    @Json(name = "releaseYear")
    var releaseYear: String? = null,
    @Json(name = "runTimeInSeconds")
    var runTimeInSeconds: Long = 0,
    @Json(name = "cacheExpiresIn")
    val cacheExpiresIn: Int?,
    @Json(name = "castCrew")
    val castCrew: List<String>?,
    @Json(name = "waysToWatch")
    val waysToWatch: List<WaysToWatch>?,
    @Json(name = "componentsInfo")
    val componentsInfo: List<Component>?,
    @Json(name = "fiosId")
    val fiosId: String?,
    @Json(name = "npt")
    val npt: String?,
    @Json(name = "seriesTitle")
    val seriesTitle: String?,
    @Json(name = "objectType")
    val objectType: String?,
    @Json(name = "programType")
    val programType: String?,
    @Json(name = "entitlement")
    val entitlement: Entitlement?,
    @Json(name = "totalTitles")
    val totalTitles: Int?,
    @Json(name = "isMA")
    val isMA: Boolean?,
    @Json(name = "posterInfo")
    var posterInfo: List<Metadata.PosterInfo>?,
    @Json(name = "flags")
    var flags: List<String>? = null,
    @Json(name = "pageId")
    val pageId: String? = null
) : BaseResponse() {
    // Series data for an episode. episodeNumber falls back to -1 when the key is absent, while
    // seasonNumber arrives as a string.
    @JsonClass(generateAdapter = true)
    data class SeriesDetails(
        @Json(name = "episodeNumber")
        val episodeNumber: Int = -1,
        @Json(name = "seriesTmsId")
        val seriesTmsId: String?,
        @Json(name = "seriesTitle")
        val seriesTitle: String?,
        @Json(name = "seasonNumber")
        val seasonNumber: String?,
        @Json(name = "seriesPosterId")
        val seriesPosterId: String?,
        @Json(name = "id")
        val id: String? = null,
        @Json(name = "idType")
        val idType: String? = null,
        @Json(name = "qualifiedId")
        val qualifiedId: String? = null
    )

    // Maps the JSON keys "16X9_Branded" and "16X9_UnBranded" onto branded and unBranded artwork
    // values.
    @JsonClass(generateAdapter = true)
    data class Images(
        @Json(name = "16X9_Branded")
        val branded: String?,
        @Json(name = "16X9_UnBranded")
        val unBranded: String?
    )

    // Properties declared in the body are outside the primary constructor, so the data class's
    // equals, hashCode, copy and toString ignore everything from here down.
    var downloadAssetImageData: String? = null
    var downloadAssetCardImageData: String? = null
    var downloadAssetCardSeriesImageUrl: String? = null
    // Starts at 0 and stays there until a caller assigns a resume position.
    var resumePoint: Long = 0
    var downloadedContentsGroupCount = 1
    // Starts at -1 and keeps that value until a caller sets a download state.
    var downloadedContentsState = -1
    var userIdFromDownload: String = "" // user id if user has downloaded.
    // Details a download keeps of its title.
    var parentalRating: String? = null
    var releaseDate: String? = null
    var imageId: String? = null
    var languages: List<String>? = null
    var availabilityStart: String? = null
    var availabilityEnd: String? = null
    var airDate: String? = null
    var userName: String? = null
    var expiryTime: String? = null


     // Pre-ordered titles take the watch offer's timestamp, others the first price of a preorder offer.
     fun getAvailableOnTimeStamp(): Long {
         // Stays 0 when no offer matches, and this is what the method returns then.
         var availableOnTimeStamp = 0L
         entitlement?.let {
             // When the entitlement types contain "PRE", only WATCH offers are read and the method
             // returns inside this block, never reaching the preorder loop.
             if (it.types?.contains("PRE") == true) {
                 // forEach has no early exit, so the last matching WATCH offer wins. For example,
                 // offers stamped "100" then "200" give 200.
                 waysToWatch?.forEach { item ->
                    if (item.type == OfferType.WATCH.serializationName && item.watchInfo?.availableOnTimeStamp.isNullOrEmpty().not()) {
                        // toLong throws NumberFormatException if the timestamp string is not
                        // numeric. The emptiness check above only rules out null and "".
                        availableOnTimeStamp = item.watchInfo?.availableOnTimeStamp?.toLong() ?: 0L
                    }
                }
                 return availableOnTimeStamp
             }
         }
         // Reached when there is no entitlement or its types lack "PRE". Only the first price info
         // of each PREORDER offer is checked, and again the last match wins.
         waysToWatch?.forEach { item ->
             if (item.type == OfferType.PREORDER.serializationName && item.priceInfos?.firstOrNull()?.availableOnTimeStamp.isNullOrEmpty().not()) {
                 // An offer whose first price info has no timestamp is skipped, even when later
                 // price infos have one.
                 availableOnTimeStamp = item.priceInfos?.firstOrNull()?.availableOnTimeStamp?.toLong() ?: 0L
             }
         }
         // Gives 0 when waysToWatch is null or empty, or when no PREORDER offer's first price info
         // has a timestamp.
         return availableOnTimeStamp
     }

}
