/*
 * Runs the main-thread second step of a playback start, queued by PlaybackTask.onPostExecute. An
 * empty or null URL ends the start with code 112. Otherwise the URL becomes the wrapper's
 * videoPath and prepareOfflinePlayer is called; any exception it throws is reported as code 101
 * and logged.
 */
package app.player2;

import android.text.TextUtils;

import app.platform.Logger;
import app.pal.PalPlatformImpl;

public class PlaybackUrlRunnable implements Runnable {
    public final ExoPlayerWrapper.PlaybackTask playbackTask;

    public PlaybackUrlRunnable(ExoPlayerWrapper.PlaybackTask PlaybackTask) {
        this.playbackTask = PlaybackTask;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(this.playbackTask.url)) {
            Logger.logMessage(
                    "PAL_EXOWRP", "Empty playback url for WideVine.");
            if (this.playbackTask.wrapper.callbackListener != null) {
                TextUtils.isEmpty("112");
                this.playbackTask.wrapper.callbackListener
                        .onError(
                                (short) 3, "112");
            }
        } else {
            Logger.logPerf("PAL_EXOWRPPRE_PLAY_RECEIVED_FROM_ENNOR");
            Logger.ensureString(playbackTask.url);
            // Stored before preparing, so SurfaceSetupRunnable can later restart with the same
            // URL.
            this.playbackTask.wrapper.videoPath = playbackTask.url;
            Logger.logLocal(
                    PalPlatformImpl.getInstance(null)
                            .appContext,
                    "PAL_EXOWRP",
                    "strVideoPath = " + this.playbackTask.wrapper.videoPath);
            // Only exceptions thrown synchronously are caught here; work that prepareOfflinePlayer
            // posts fails outside this block.
            try {
                ExoPlayerWrapper.prepareOfflinePlayer(
                        this.playbackTask.wrapper,
                        this.playbackTask.downloadName,
                        this.playbackTask.startTime);
            } catch (Exception e) {
                if (this.playbackTask.wrapper.callbackListener != null) {
                    Logger.reportError(e, "101");
                    this.playbackTask.wrapper.callbackListener
                            .onError(
                                    (short) 3, "101");
                }
                Logger.logException("PAL_EXOWRP", e);
            }
        }
    }
}
