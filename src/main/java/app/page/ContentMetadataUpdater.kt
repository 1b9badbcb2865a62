package app.page

import com.pelvatix.playerapp.model.PlaybackContentInfo
import com.pelvatix.playerapp.model.WatchInfo
import com.pelvatix.streamtv.sdk.page.model.Content
import player.utils.PlaybackInfoUtils

/**
 * Once the device is registered, plays the content the page was about to play, with the title,
 * subtitle and genres the player shows for it. The page's player listener adds it to Play Next when
 * playback starts and removes it when playback ends.
 */
internal fun ContentMetadataUpdater(
    fragment: PageFragment,
    content: Content,
    title: String,
    subtitle: String,
    genres: ArrayList<String>
) {
    // A fragment detached from its activity has nothing to play into, so the call does nothing.
    val activity = fragment.activity ?: return
    // When metadata is missing, contentId falls back to content.id, tmsid to an empty string and
    // videoLength to 0. Empty genres are dropped, so ["Drama", "", "Comedy"] becomes "Drama,
    // Comedy".
    val contentInfo = PlaybackContentInfo(
        watchInfo = WatchInfo(
            contentId = content.metadata?.contentId ?: content.id,
            assetId = content.metadata?.watch?.assetId,
            idType = content.metadata?.idType,
            assetType = content.objectType
        ),
        tmsid = content.metadata?.tmsId ?: "",
        title = title,
        description = subtitle,
        genre = genres.filter { it.isNotEmpty() }.joinToString(separator = ", "),
        videoLength = content.metadata?.videoLength ?: 0L
    )
    PlaybackInfoUtils.startPlayback(
        contentInfo,
        fragment.PagePlayerListener(activity, content),
        content.getPosterID(),
        content.objectType
    )
}
