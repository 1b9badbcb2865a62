package com.pelvatix.streamtv.sdk.programinfo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.pelvatix.streamtv.sdk.network.model.BaseResponse
import com.pelvatix.streamtv.sdk.page.model.Component
import com.pelvatix.streamtv.sdk.page.model.Metadata

/**
 * The program info of a series: its details, the ways to watch it and the components (seasons,
 * more like it) of its page. airDate is in epoch milliseconds.
 */
@JsonClass(generateAdapter = true)
data class SeriesProgramInfoResponse(
    @JvmField @Json(name = "id") val id: String? = null,
    @JvmField @Json(name = "tmsid") val tmsid: String? = null,
    @JvmField @Json(name = "idType") val idType: String? = null,
    @JvmField @Json(name = "qualifiedId") val qualifiedId: String? = null,
    @JvmField @Json(name = "programId") val programId: String? = null,
    @JvmField @Json(name = "seriesId") val seriesId: String? = null,
    @JvmField @Json(name = "title") val title: String? = null,
    @JvmField @Json(name = "seriesTitle") val seriesTitle: String? = null,
    @JvmField @Json(name = "description") val description: String? = null,
    @JvmField @Json(name = "objectType") val objectType: String? = null,
    @JvmField @Json(name = "networkName") val networkName: String? = null,
    @JvmField @Json(name = "bgPosterId") val bgPosterId: String? = null,
    @JvmField @Json(name = "posterInfo") val posterInfo: List<Metadata.PosterInfo>? = null,
    @JvmField @Json(name = "genre") val genre: List<String>? = null,
    @JvmField @Json(name = "rating") val rating: String? = null,
    @JvmField @Json(name = "releaseYear") val releaseYear: String? = null,
    @JvmField @Json(name = "airDate") val airDate: Long = 0L,
    @JvmField @Json(name = "totalSeasons") val totalSeasons: Int? = null,
    @JvmField @Json(name = "castCrew") val castCrew: List<String>? = null,
    @JvmField @Json(name = "entitlement") val entitlement: Entitlement? = null,
    @JvmField @Json(name = "waysToWatch") val waysToWatch: List<WaysToWatch>? = null,
    @JvmField @Json(name = "componentsInfo") val componentsInfo: List<Component>? = null,
    @JvmField @Json(name = "pageId") val pageId: String? = null
) : BaseResponse()
