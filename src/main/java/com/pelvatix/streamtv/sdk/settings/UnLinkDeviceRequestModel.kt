package com.pelvatix.streamtv.sdk.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The body of the unlink-device call (devices_unlink_url): the user whose device is unlinked.
 */
@JsonClass(generateAdapter = true)
data class UnLinkDeviceRequestModel(@Json(name = "userName") var userName: String? = null)
