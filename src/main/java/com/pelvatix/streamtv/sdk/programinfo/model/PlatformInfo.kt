package com.pelvatix.streamtv.sdk.programinfo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A partner app a title can be watched in, on one platform ("android_mobile" on this one): its
 * package, the deep link into it and the page to open when it is not installed.
 */
@JsonClass(generateAdapter = true)
data class PlatformInfo(
    @JvmField @Json(name = "platform") val platform: String? = null,
    @Json(name = "packageName") val packageName: String? = null,
    @Json(name = "deepLink") val deepLink: String? = null,
    @Json(name = "fallbackUrl") val fallbackUrl: String? = null,
    @JvmField @Json(name = "imagePath") val imagePath: String? = null
)
