package com.pelvatix.streamtv.sdk.page.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Content(@JvmField @Json(name = "id") val id: String = "",
                   @JvmField @Json(name = "title") val title: String?,
                   @JvmField @Json(name = "data") val metadata: Metadata?,
                   @Json(name = "posterId") val posterId: String?,
                   @Json(name = "bgPosterId") val bgPosterId: String?,
                   @JvmField @Json(name = "objectType") val objectType: String?,
                   @JvmField @Json(name = "description") val description: String?,
                   @Json(name = "seriesTmsId") val seriesTmsId: String?,
                   @Json(name = "api") val api: Content.ApiInfo?) {

    /**
     * Not a constructor parameter, so equals, hashCode and copy ignore it.
     */
    @JvmField
    var posterUrl: String? = null

    /** Set by the service for a content that is listed but not to be shown (a hero skips it). */
    @Json(name = "hidden")
    var hidden: Boolean = false

    fun isHidden(): Boolean = hidden

    /**
     * Returns the poster id, falling back to the background poster id.
     */
    fun getPosterID(): String? {
        // An empty string counts as missing, so a blank posterId still falls through to
        // bgPosterId.
        return if (!posterId.isNullOrEmpty()) {
            posterId
        } else if (!bgPosterId.isNullOrEmpty()) {
            bgPosterId
        } else {
            // Both ids null or empty gives null, never an empty string.
            null
        }
    }

    companion object {

        fun empty(): Content {
            // Poster ids are empty strings, not null, so getPosterID() returns null for this
            // instance.
            return Content("", null, null, "", "", null, null, null, null)
        }

    }

    @JsonClass(generateAdapter = true)
    data class ApiInfo(@Json(name = "webServiceUrl") val webServiceUrl: String)

}
