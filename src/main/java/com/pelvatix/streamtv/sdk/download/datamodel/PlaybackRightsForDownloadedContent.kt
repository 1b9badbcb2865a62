package com.pelvatix.streamtv.sdk.download.datamodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.pelvatix.streamtv.sdk.network.model.BaseResponse

/**
 * Whether a downloaded title may still be played (false after a refund, for example); the player
 * stops and the download is removed when it may not.
 */
@JsonClass(generateAdapter = true)
data class PlaybackRightsForDownloadedContent(
    @Json(name = "isPlaybackAllowed") val isPlaybackAllowed: Boolean? = null
) : BaseResponse()
