package com.pelvatix.streamtv.sdk.page.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.pelvatix.streamtv.sdk.network.model.BaseResponse

/**
 * A component's contents, one page of them (content_by_component_url). totalCount counts all of
 * the component's contents; pageIndex is where the next page starts, or -1 after the last.
 */
@JsonClass(generateAdapter = true)
data class ComponentResponse(
    @JvmField @Json(name = "totalCount") var totalCount: Int? = null,
    @Json(name = "componentId") val componentId: String = "",
    @Json(name = "refreshInterval") val refreshInterval: Long? = null,
    @JvmField @Json(name = "contents") var contents: List<Content>? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "componentType") val componentType: String? = null,
    @Json(name = "clientTag") val clientTag: String? = null,
    @Json(name = "showFilters") val showFilters: Boolean = false,
    @Json(name = "pageIndex") val pageIndex: Int? = null
) : BaseResponse()
