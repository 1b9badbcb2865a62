package com.pelvatix.streamtv.sdk.programinfo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * What the user holds of a title: the entitlement types (for example "PRE" for a pre-order), the
 * entitlements granted (for example "BM" to watch, "DL" to download) and how many downloads the
 * grant allows (downloadLimit).
 */
@JsonClass(generateAdapter = true)
data class Entitlement(
    @JvmField @Json(name = "types") val types: List<String>? = null,
    @JvmField @Json(name = "entitlements") val entitlements: List<String>? = null,
    @JvmField @Json(name = "downloadLimit") val downloadLimit: Int = 0
)
