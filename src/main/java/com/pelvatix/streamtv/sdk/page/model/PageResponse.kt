package com.pelvatix.streamtv.sdk.page.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.pelvatix.streamtv.sdk.network.model.BaseResponse

/**
 * A page (component_by_page_url): its components in order, without their contents.
 */
@JsonClass(generateAdapter = true)
data class PageResponse(
    @Json(name = "pageId") val pageId: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "components") val components: List<Component>? = null,
    /** How long the page may be kept before it is fetched again, in milliseconds. */
    @Json(name = "cacheExpiry") val cacheExpiry: Long? = null
) : BaseResponse()
