/*
 * Creates the video surface for an ExoPlayerWrapper and starts playback once Android has created
 * it. The surface fills containerView, centered, at child index 0, below the views initExoPlayer
 * adds. Its surfaceCreated callback fires once: it builds a fresh ObserverRegistry, signals
 * buffering, hands the surface to initExoPlayer and restarts playback with the wrapper's assetId,
 * videoPath and startPosition. Nothing is added or started while containerView is null.
 */
package app.player2;

import android.view.SurfaceHolder;
import android.widget.RelativeLayout;

import app.callback.ObserverRegistry;
import app.pal.PalPlatformImpl;
import app.platform.Logger;

public class SurfaceSetupRunnable implements Runnable {
    public final ExoPlayerWrapper player;

    public SurfaceSetupRunnable(ExoPlayerWrapper player) {
        this.player = player;
    }

    @Override
    public void run() {
        RelativeLayout.LayoutParams surfaceParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        final SecureSurfaceView surface = new SecureSurfaceView(PalPlatformImpl.getInstance(null).appContext);
        if(!PalPlatformImpl.getInstance(null).uatBuild) {
            // Secure mode is turned on for non-UAT builds. UAT builds keep the view's
            // default.
            surface.setSecure(true);
        }
        surfaceParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        surface.setLayoutParams(surfaceParams);
        if (this.player.containerView != null) {
            // Index 0 keeps the surface below the subtitle and debug views, which initExoPlayer
            // places after it.
            this.player.containerView.addView(surface, 0);
            // Read now, so a later change to startPosition does not affect this surface's start.
            final long startTime = this.player.startPosition;
            surface.getHolder()
                    .addCallback(
                            new SurfaceHolder.Callback() {
                                @Override
                                public void surfaceCreated(SurfaceHolder surfaceHolder) {
                                    Logger.logMessage(
                                            "PAL_EXOWRP", "New SurfaceView Created");
                                    // The callback is removed first, so a surface recreated later
                                    // does not start playback again.
                                    surface.getHolder().removeCallback(this);
                                    // A player that already exists is left alone, and the case is
                                    // only logged.
                                    if (player.exoPlayer == null) {
                                        // Replaces the registry that stop set to null.
                                        player.observerRegistry = new ObserverRegistry();
                                        if (player.callbackListener != null) {
                                            player.callbackListener.onBufferStarted();
                                        }
                                        player.initExoPlayer(surface);
                                        // initExoPlayer has only posted its view setup at this
                                        // point, so that setup is queued on the main looper before
                                        // PlaybackTask posts PlaybackUrlRunnable.
                                        player.restartPlayback(
                                                player.assetId, player.videoPath, startTime);
                                    } else {
                                        Logger.logMessage(
                                                "PAL_EXOWRP", "New SurfaceView Created two times");
                                    }
                                }

                                @Override
                                public void surfaceChanged(
                                        SurfaceHolder surfaceHolder,
                                        int format,
                                        int width,
                                        int height) {
                                }

                                @Override
                                public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                                    Logger.logLocal(
                                            PalPlatformImpl.getInstance(null).appContext,
                                            "PAL_EXOWRP",
                                            "SurfaceView Destroyed");
                                }
                            });
        }
    }
}
