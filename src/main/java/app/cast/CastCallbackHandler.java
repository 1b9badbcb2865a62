/*
 * Listens to Cast remote media client events through one shared instance and mirrors cast state
 * into static fields of CastPlayUtil. Status updates copy the "playid" from the current media
 * metadata into CastPlayUtil.lastPlayId. Metadata updates trigger a thumbnail fetch, and the
 * remaining callbacks do nothing.
 */
package app.cast;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.pelvatix.playerapp.model.PlaybackContentInfo;
import com.valsatec.ennor.djinni.PlaybackType;

import app.error2.Logger;
import app.player.ThumbnailLoader;
import kotlin.jvm.internal.Intrinsics;

/**
 * Remote media client callbacks for cast sessions.
 */
public final class CastCallbackHandler extends RemoteMediaClient.Callback {

    public static ThumbnailLoader logger;

    /**
     * Shared instance; the class keeps no per-instance state, so one object can serve every
     * caller.
     */
    public static final CastCallbackHandler instance = new CastCallbackHandler();

    @Override
    public final void onMediaError(MediaError mediaError) {
        // A null error fails the Kotlin parameter check, which throws before the throw statement
        // is reached; a non-null error is not acted on.
        if (mediaError == null) {
            Intrinsics.checkNotNullParameter(mediaError, "mediaError");
            throw null;
        }
    }

    @Override
    public final void onStatusUpdated() {
        Logger.Companion.logVerbose(Logger.companion, "CHROMECAST", "CCRMC Cast Status Updated", null, 4);
        // The client is read from CastPlayUtil on each update rather than held, so a null client
        // (no session) simply ends the update.
        RemoteMediaClient rmc = CastPlayUtil.companion.getRemoteMediaClient();
        if (rmc != null) {
            // Any link of status, media info or metadata may be null; any null, or metadata
            // without a "playid" key, leaves lastPlayId unchanged.
            MediaStatus status = rmc.getMediaStatus();
            if (status != null) {
                MediaInfo info = status.getMediaInfo();
                if (info != null) {
                    MediaMetadata metadata = info.getMetadata();
                    if (metadata != null && metadata.containsKey("playid")) {
                        String playId = metadata.getString("playid");
                        Intrinsics.checkNotNullExpressionValue(
                                playId,
                                "mediaMetadata.getString(MediaItem.KEY_PLAYID)"
                        );
                        if (CastPlayUtil.companion == null) {
                            throw null;
                        }
                        // The raw id is stored first, so it stays in place for non-trailer
                        // playback, including when no playback content info is set.
                        CastPlayUtil.lastPlayId = playId;
                        // For trailer streams, the resolved play id is stored instead.
                        PlaybackContentInfo playbackContentInfo =
                                CastPlayUtil.companion.getPlaybackContentInfo();
                        boolean isVodTrailerStream =
                                playbackContentInfo != null && playbackContentInfo.getPlaybackType() == PlaybackType.VOD_TRAILER_STREAM;
                        if (isVodTrailerStream) {
                            CastPlayUtil.lastPlayId = CastPlayUtil.companion.resolvePlayId(playId);
                        }
                    }
                }
            }
        }
    }

    /**
     * Ad-break, preload, queue and outgoing-request notifications are overridden to do nothing.
     */
    @Override
    public final void onAdBreakStatusUpdated() {
    }

    @Override
    public final void onMetadataUpdated() {
        Logger.Companion.logVerbose(Logger.companion, "CHROMECAST", "CCRMC Cast Metadata Updated - fetching thumbnail for cast", null, 4);
        // Runs on every metadata change, so the thumbnail is fetched again whenever the cast
        // item's metadata changes.
        CastPlayUtil.companion.fetchThumbnail();
    }

    @Override
    public final void onPreloadStatusUpdated() {
    }

    @Override
    public final void onQueueStatusUpdated() {
    }

    @Override
    public final void onSendingRemoteMediaRequest() {
    }
}
