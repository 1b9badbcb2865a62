package com.pelvatix.streamtv.sdk.tlm.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.pelvatix.streamtv.sdk.network.model.BaseResponse

/**
 * The top-level menu (TLM): the menus of the main screen, the background colour behind them and
 * how long the menu may be kept (ttl, in milliseconds).
 */
@JsonClass(generateAdapter = true)
data class TLMResponse(
    @Json(name = "menus") val menus: List<MenuInfo>?,
    @Json(name = "bgColor") val bgColor: String? = null,
    @Json(name = "ttl") val ttl: Long = 0L,
    @Json(name = "metadata") val metadata: Map<String, Any?>? = null,
    @Json(name = "settings") val settings: Map<String, Any?>? = null,
    @Json(name = "config") val config: Map<String, Any?>? = null,
    @Json(name = "extras") val extras: Map<String, Any?>? = null
) : BaseResponse()
