package com.pelvatix.streamtv.sdk.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.pelvatix.streamtv.sdk.network.model.BaseResponse

/**
 * The plain answer of the calls that return no data of their own (play next, purchase, cancel
 * pre-order, unlink device). A statusCode of 0 means the backend carried the request out; any
 * other code is an error, which ErrorMapper attaches to the result.
 */
@JsonClass(generateAdapter = true)
data class StandardResponse(
    @Json(name = "statusCode") val statusCode: Int? = null,
    @Json(name = "statusMessage") val statusMessage: String? = null
) : BaseResponse()
