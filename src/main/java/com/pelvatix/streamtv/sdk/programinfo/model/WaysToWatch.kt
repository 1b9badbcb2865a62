package com.pelvatix.streamtv.sdk.programinfo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One way to watch a title (waysToWatch of the program info): its offer type (an OfferType
 * serialization name: watch, buy, rent, pre-order, link), what it plays (watchInfo), its prices
 * (priceInfos), for a season bundle its season, and for a link the partner apps it opens (platforms).
 */
@JsonClass(generateAdapter = true)
data class WaysToWatch(
    @JvmField @Json(name = "id") val id: String? = null,
    @JvmField @Json(name = "idType") val idType: String? = null,
    @JvmField @Json(name = "type") val type: String? = null,
    @JvmField @Json(name = "title") val title: String? = null,
    @JvmField @Json(name = "seasonNumber") val seasonNumber: String? = null,
    @JvmField @Json(name = "seasonPassAvailable") val seasonPassAvailable: Boolean? = null,
    @Json(name = "isSeasonComplete") val seasonComplete: Boolean? = null,
    @JvmField @Json(name = "watchInfo") val watchInfo: WatchInfo? = null,
    @JvmField @Json(name = "priceInfos") val priceInfos: List<PriceInfo>? = null,
    @JvmField @Json(name = "platforms") val platforms: List<PlatformInfo>? = null
) {

    /** A bundle that holds a whole season (rather than a season pass of episodes to come). */
    fun isSeasonComplete(): Boolean = seasonComplete == true

    /**
     * What a watch offer plays. rentalWindowEnd is the end of the rental (epoch seconds); zero or
     * less means the title is owned.
     */
    @JsonClass(generateAdapter = true)
    data class WatchInfo(
        @JvmField @Json(name = "contentId") val contentId: String? = null,
        @JvmField @Json(name = "assetId") val assetId: String? = null,
        @JvmField @Json(name = "sku") val sku: String? = null,
        @JvmField @Json(name = "title") val title: String? = null,
        @JvmField @Json(name = "quality") val quality: String? = null,
        @JvmField @Json(name = "resolution") val resolution: String? = null,
        @JvmField @Json(name = "seasonNumber") val seasonNumber: String? = null,
        @JvmField @Json(name = "episodeNumber") val episodeNumber: String? = null,
        @JvmField @Json(name = "promoCode") val promoCode: String? = null,
        @JvmField @Json(name = "availableOnTimeStamp") val availableOnTimeStamp: String? = null,
        @JvmField @Json(name = "rentalWindowEnd") val rentalWindowEnd: Long = 0L
    )

    /** One price of a buy, rent or pre-order offer; label is what the price option shows. */
    @JsonClass(generateAdapter = true)
    data class PriceInfo(
        @JvmField @Json(name = "priceId") val priceId: String? = null,
        @JvmField @Json(name = "label") val label: String? = null,
        @JvmField @Json(name = "price") val price: Double? = null,
        @JvmField @Json(name = "availableOnTimeStamp") val availableOnTimeStamp: String? = null
    )
}
