package app.cast;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.pelvatix.playerapp.model.PlaybackContentInfo;
import com.valsatec.ennor.djinni.PlaybackType;

import app.error2.Logger;
import app.player.ThumbnailLoader;
import j.d.b.c.d.j_2;
import j.d.b.c.d.o;
import j.d.b.c.d.s.r.h;
import kotlin.jvm.internal.Intrinsics;

/**
 * Remote media client callbacks for cast sessions.
 */
public final class CastCallbackHandler extends h.a {

    /**
     * Static and shared across all cast sessions through the singleton instance.
     */
    public static ThumbnailLoader logger;

    public static final CastCallbackHandler instance = new CastCallbackHandler();

    @Override
    public final void b(MediaError mediaError) {
        // Only enforces non-null; media errors are otherwise not handled.
        if (mediaError == null) {
            Intrinsics.checkNotNullParameter(mediaError, "mediaError");
            throw null;
        }
    }

    @Override
    public final void g() {
        Logger.Companion.logVerbose(Logger.companion, "CHROMECAST", "CCRMC Cast Status Updated", null, 4);
        h rmc = CastPlayUtil.companion.getRemoteMediaClient();
        if (rmc != null) {
            o status = rmc.f();
            if (status != null) {
                MediaInfo info = status.f_3;
                if (info != null) {
                    j_2 metadata = info.i;
                    // Without a play id in the metadata, the last play id keeps its previous
                    // value.
                    if (metadata != null && metadata.g.containsKey("playid")) {
                        String playId = metadata.e("playid");
                        Intrinsics.checkNotNullExpressionValue(
                                playId,
                                "mediaMetadata.getString(MediaItem.KEY_PLAYID)"
                        );
                        if (CastPlayUtil.companion == null) {
                            throw null;
                        }
                        // The raw play id is stored first so it is set even when no playback
                        // content info is available.
                        CastPlayUtil.lastPlayId = playId;
                        // For trailer streams, the resolved play id is stored instead.
                        PlaybackContentInfo playbackContentInfo =
                                CastPlayUtil.companion.getPlaybackContentInfo();
                        boolean isVodTrailerStream =
                                playbackContentInfo != null && playbackContentInfo.playbackType == PlaybackType.VOD_TRAILER_STREAM;
                        // Trailer streams replace the stored id with the resolved one, so the raw
                        // id is overwritten only for that playback type.
                        if (isVodTrailerStream) {
                            CastPlayUtil.lastPlayId = CastPlayUtil.companion.resolvePlayId(playId);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void a() {
    }

    @Override
    public final void c() {
        Logger.Companion.logVerbose(Logger.companion, "CHROMECAST", "CCRMC Cast Metadata Updated - fetching thumbnail for cast", null, 4);
        // Runs on every metadata update with no deduplication, so repeated updates fetch
        // repeatedly.
        CastPlayUtil.companion.fetchThumbnail();
    }

    @Override
    public final void d() {
    }

    @Override
    public final void e() {
    }

    @Override
    public final void f() {
    }
}
