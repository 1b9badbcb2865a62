package app.player2;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import app.pal.PalPlatformImpl;

import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;

import okhttp3.OkHttpClient;

/**
 * Player and download helpers shared by the PAL player and the download platform: the HTTP data
 * sources that go through the PAL's OkHttp clients, caption and audio track choice, and the error
 * text handed to the native listeners.
 */
public final class PlayerHelpers {

    private PlayerHelpers() {
    }

    /**
     * Data sources whose requests go through client (its timeouts, redirects and event listener)
     * with the PAL user agent. forceNetwork is set for license requests, which must never be
     * answered from an HTTP cache.
     */
    public static HttpDataSource.Factory httpDataSourceFactory(OkHttpClient client, boolean forceNetwork) {
        // The user agent is read from PalPlatformImpl each time a factory is built.
        return new OkHttpDataSource.Factory(client, PalPlatformImpl.userAgent, forceNetwork);
    }

    /** The text for an error callback; a missing message becomes an empty string. */
    public static String messageOrEmpty(String message) {
        return message != null ? message : "";
    }

    /** Shows the caption track group ccIndex, or turns captions off when enabled is false. */
    public static void setCaptions(DefaultTrackSelector trackSelector, short ccIndex, boolean enabled) {
        int renderer = rendererIndex(trackSelector, C.TRACK_TYPE_TEXT);
        // With no text renderer that has tracks, or no mapped info yet, the parameters are left
        // untouched.
        if (renderer == C.INDEX_UNSET) {
            return;
        }
        DefaultTrackSelector.ParametersBuilder parameters =
                trackSelector.buildUponParameters().setRendererDisabled(renderer, !enabled);
        if (enabled) {
            selectGroup(parameters, trackSelector, renderer, ccIndex);
        }
        // Nothing changes in playback until setParameters applies the builder.
        trackSelector.setParameters(parameters);
    }

    /** Plays the audio track group index (the SAP choice). */
    public static void setAudioTrack(DefaultTrackSelector trackSelector, short index) {
        int renderer = rendererIndex(trackSelector, C.TRACK_TYPE_AUDIO);
        // With no audio renderer that has tracks, the call does nothing.
        if (renderer == C.INDEX_UNSET) {
            return;
        }
        // Unlike captions, the audio renderer is never disabled here.
        DefaultTrackSelector.ParametersBuilder parameters = trackSelector.buildUponParameters();
        selectGroup(parameters, trackSelector, renderer, index);
        trackSelector.setParameters(parameters);
    }

    /** The first renderer of trackType that has tracks, or C.INDEX_UNSET. */
    private static int rendererIndex(DefaultTrackSelector trackSelector, int trackType) {
        MappingTrackSelector.MappedTrackInfo info =
                trackSelector != null ? trackSelector.getCurrentMappedTrackInfo() : null;
        if (info != null) {
            for (int i = 0; i < info.getRendererCount(); i++) {
                // Renderers with no track groups are skipped. With two text renderers where the
                // first has none, 1 is returned.
                if (info.getRendererType(i) == trackType && info.getTrackGroups(i).length > 0) {
                    return i;
                }
            }
        }
        return C.INDEX_UNSET;
    }

    /** Selects the first track of group groupIndex; an index out of range restores the default. */
    private static void selectGroup(DefaultTrackSelector.ParametersBuilder parameters,
            DefaultTrackSelector trackSelector, int renderer, int groupIndex) {
        // This is reached only after rendererIndex found mapped info holding this renderer.
        TrackGroupArray groups = trackSelector.getCurrentMappedTrackInfo().getTrackGroups(renderer);
        // For three groups, index 2 selects group 2, while 3 or -1 clears the override and
        // restores the default choice.
        if (groupIndex >= 0 && groupIndex < groups.length) {
            // Track 0 of the group is always the one chosen. Other tracks in it are never picked
            // here.
            parameters.setSelectionOverride(
                    renderer, groups, new DefaultTrackSelector.SelectionOverride(groupIndex, 0));
        } else {
            parameters.clearSelectionOverrides(renderer);
        }
    }
}
