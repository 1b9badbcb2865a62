package com.pelvatix.streamtv.sdk.page.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.pelvatix.streamtv.sdk.network.model.BaseResponse

/**
 * The filters a component or a search offers (filters_url).
 */
@JsonClass(generateAdapter = true)
data class FilterData(
    @Json(name = "filters") val filters: List<FilterItem>? = null
) : BaseResponse()
