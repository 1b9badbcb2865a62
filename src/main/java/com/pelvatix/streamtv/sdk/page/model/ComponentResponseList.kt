package com.pelvatix.streamtv.sdk.page.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.pelvatix.streamtv.sdk.network.model.BaseResponse

/**
 * The answer of the content calls: one ComponentResponse per component asked for, in order.
 */
@JsonClass(generateAdapter = true)
data class ComponentResponseList(
    @JvmField @Json(name = "componentResponses") val responses: List<ComponentResponse>? = null
) : BaseResponse()
