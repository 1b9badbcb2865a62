package com.pelvatix.streamtv.sdk.programinfo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.pelvatix.streamtv.sdk.network.model.BaseResponse
import com.pelvatix.streamtv.sdk.page.model.Content

/**
 * The episodes of one season of a series, in order; each carries its season and episode numbers
 * in its metadata.
 */
@JsonClass(generateAdapter = true)
data class SeasonsProgramInfoResponse(
    @JvmField @Json(name = "contents") val contents: List<Content>? = null
) : BaseResponse()
