package com.pelvatix.streamtv.sdk.transaction.model

import com.pelvatix.streamtv.sdk.programinfo.model.WaysToWatch
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One bundle of a series' seasons: its offer type (an OfferType serialization name) and the
 * ways to watch it, one per season or season pass.
 */
@JsonClass(generateAdapter = true)
data class SeasonBundles(
    @Json(name = "offerType") val offerType: String? = null,
    @Json(name = "waysToWatch") val waysToWatch: List<WaysToWatch>? = null
)
