/*
 * Starts playback of a page content item. It builds a PlaybackContentInfo from the content's
 * metadata and any matching download record, and stores the content on the fragment. It then hands
 * the info and a fragment listener to PlaybackInfoUtils.startPlayback. Missing metadata falls back
 * to empty strings, "-1" or zero.
 */
package app.page

import android.app.Activity
import app.download.database.DownloadDbManager
import app.download.utils.DownloadUtils
import app.error2.Logger
import player.utils.PlaybackInfoUtils
import com.pelvatix.playerapp.model.PlaybackContentInfo
import com.pelvatix.playerapp.model.PlayerSeriesInfo
import com.pelvatix.playerapp.model.WatchInfo
import com.pelvatix.streamtv.sdk.page.model.Content

/**
 * Wrapper around PlaybackInfoUtils startPlayback call.
 */
internal suspend fun beginPlayback(
    fragment: PageFragment,
    content: Content,
    watchPageId: String,
    watchPageType: String,
    playlist: ArrayList<Any>
) {
    // With no watch asset id, contentId is an empty string, and that string is still used for the
    // download lookup and for WatchInfo.
    val contentId = content.metadata?.watch?.assetId ?: ""
    Logger.logVerbose(msg = "starting playback for asset $contentId")

    val download = DownloadDbManager.getDownloadByDownloadId(contentId)
    // The download record may be null when nothing is stored under this id; getPlaybackType
    // receives it either way.
    val playbackType = DownloadUtils.getPlaybackType(download)
    val watchInfo = WatchInfo(
        contentId = contentId,
        assetId = contentId,
        assetType = content.objectType ?: ""
    )

    val productCode = content.metadata?.tmsId ?: ""
    val seriesId = content.seriesTmsId ?: ""
    val seriesName = content.metadata?.seriesTitle ?: ""
    // Season and episode default to "-1" when absent; for example, content with no seasonNumber
    // gives seasonId "-1".
    val seasonId = content.metadata?.seasonNumber?.toString() ?: "-1"
    val episodeId = content.metadata?.episodeNumber?.toString() ?: "-1"
    val seriesInfo = PlayerSeriesInfo(seriesId, seriesName, seasonId, episodeId)
    // videoLength falls back to 0, and expirationTime falls back to "0" when there is no download
    // record.
    val offsetPosition = content.metadata?.videoLength ?: 0L
    val expirationTime = download?.expiryTime ?: "0"
    val contentInfo = PlaybackContentInfo(
        playbackType = playbackType,
        watchInfo = watchInfo,
        tmsid = productCode,
        watchPageId = watchPageId,
        watchPageType = watchPageType,
        playerSeriesInfo = seriesInfo,
        videoLength = offsetPosition,
        playList = playlist,
        expirationTime = expirationTime,
        resumePoint = 0
    )

    fragment.currentContent = content

    val callback = fragment.PagePlayerListener(
        fragment.activity as Activity,
        content
    )
    // The listener gets the fragment's device registration receiver before startPlayback is
    // called.
    callback.mResultReceiver = fragment.deviceRegistrationReceiver

    PlaybackInfoUtils.startPlayback(
        contentInfo,
        callback,
        content.posterId,
        content.objectType
    )

}
