package com.pelvatix.streamtv.sdk.page.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A content recently opened from the search, kept in search_table (RecentContentDao)
 * and posted to the backend to get its cards back.
 */
@Entity(tableName = "search_table")
@JsonClass(generateAdapter = true)
data class RecentContent(
    @PrimaryKey @JvmField @Json(name = "id") val id: String,
    @JvmField @Json(name = "idType") val idType: String?,
    @JvmField @Json(name = "objectType") val objectType: String?,
    @JvmField @Json(name = "qualifiedId") val qualifiedId: String?
)
