package com.pelvatix.streamtv.sdk.transaction.model

import com.pelvatix.streamtv.sdk.network.model.BaseResponse
import com.pelvatix.streamtv.sdk.programinfo.model.WaysToWatch
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The offers of a whole series (its bundles), as ways to watch.
 */
@JsonClass(generateAdapter = true)
data class SeriesBundleOffersResponse(
    @Json(name = "waysToWatch") val waysToWatch: List<WaysToWatch>? = null
) : BaseResponse()
