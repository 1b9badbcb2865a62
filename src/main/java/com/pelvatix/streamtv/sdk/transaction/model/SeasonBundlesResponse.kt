package com.pelvatix.streamtv.sdk.transaction.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.pelvatix.streamtv.sdk.network.model.BaseResponse

/**
 * The season bundles a series is sold in.
 */
@JsonClass(generateAdapter = true)
data class SeasonBundlesResponse(
    @Json(name = "bundles") val bundles: List<SeasonBundles>? = null
) : BaseResponse()
