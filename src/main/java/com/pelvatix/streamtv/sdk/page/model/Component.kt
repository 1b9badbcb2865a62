package com.pelvatix.streamtv.sdk.page.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tile.type.TileType

/**
 * One component (rail) of a page as the page lists it. componentType tells the play next (PLN)
 * and purchase/rental (PNR) rails from the others; tileType picks the layout.
 */
@JsonClass(generateAdapter = true)
data class Component(
    @JvmField @Json(name = "componentId") val componentId: String = "",
    @JvmField @Json(name = "title") val title: String? = null,
    @JvmField @Json(name = "componentType") val componentType: String = "",
    @JvmField @Json(name = "clientTag") val clientTag: String = "",
    @Json(name = "tileType") val tileType: TileType = TileType.Standard,
    @Json(name = "showFilters") val showFilters: Boolean = false,
    @Json(name = "isViewMoreEnabled") val isViewMoreEnabled: Boolean = false,
    @Json(name = "pageSize") val pageSize: Int = 0,
    @Json(name = "refreshInterval") val refreshInterval: Long? = null,
    @Json(name = "startDate") val startDate: String? = null,
    @Json(name = "endDate") val endDate: String? = null,
    @Json(name = "api") val apiInfo: ApiInfo? = null,
    @Json(name = "recentContents") val recentContents: List<RecentContent>? = null,
    @Json(name = "clientMetadata") val clientMetadata: ClientMetadata? = null,
    /** The season names of a series' episodes component, one tab each. */
    @JvmField @Json(name = "tabs") val tabs: List<String>? = null,
    /** The episodes of a series' episodes component. */
    @JvmField @Json(name = "episodes") val episodes: List<Content>? = null
) {

    /** A component that names a page size is fetched one page at a time. */
    val isPaginated: Boolean
        get() = hasPageSize()

    /**
     * pageSize defaults to 0 when the JSON lacks it, so such a component is not paginated; a
     * negative size counts the same. For example, pageSize 20 is paginated and 0 is not.
     */
    fun hasPageSize(): Boolean = pageSize > 0

    /**
     * Returns the same value as the clientMetadata property; null when the JSON has none.
     */
    fun clientMetadata(): ClientMetadata? = clientMetadata

    /** Where the component's contents are fetched from, when not from the page API's own url. */
    @JsonClass(generateAdapter = true)
    data class ApiInfo(@Json(name = "url") val url: String? = null)

    /** The menu (and its tab) a component's "see more" leads to. */
    @JsonClass(generateAdapter = true)
    data class ClientMetadata(
        @Json(name = "menuName") val menuName: String? = null,
        @Json(name = "subMenuLocator") val subMenuLocator: String? = null
    )
}
