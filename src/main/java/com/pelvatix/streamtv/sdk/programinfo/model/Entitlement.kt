package com.pelvatix.streamtv.sdk.programinfo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * What the user holds of a title: the entitlement types (for example "PRE" for a pre-order).
 */
@JsonClass(generateAdapter = true)
data class Entitlement(@JvmField @Json(name = "types") val types: List<String>? = null)
