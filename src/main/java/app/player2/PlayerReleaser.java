package app.player2;

import android.util.Log;
import android.view.Surface;

import app.pal.PalPlatformImpl;
import app.platform.Logger;

import j.d.b.b.c0_2;
import j.d.b.b.c1;
import j.d.b.b.e1;
import j.d.b.b.h2.i0_2;
import j.d.b.b.h2.o;
import j.d.b.b.h2.p;
import j.d.b.b.h2.y_2;
import j.d.b.b.l0_2;
import j.d.b.b.m1;
import j.d.b.b.n0_2;
import j.d.b.b.n1;
import j.d.b.b.o0;
import j.d.b.b.p1;
import j.d.b.b.q1;
import j.d.b.b.r1.b1;

import java.util.Collections;

/**
 * Task to run releasePlayer function.
 */
public class PlayerReleaser implements Runnable {

  private static final String TAG = "PAL_EXOWRP";

  public final ExoPlayerWrapper player;

  public PlayerReleaser(ExoPlayerWrapper player){
    this.player = player;
  }

  /**
   * Detaches the views, tears the player down, waits a bounded time for internal release, then
   * clears every player field.
   */
  @Override
  public void run() {
    Logger.logMessage(TAG, "stop releasePlayer");

    // The debug overlay is released even when exoPlayer is already null.
    if (player.debugController != null) {
      Logger.logLocal(PalPlatformImpl.getInstance(null).appContext,TAG,"debugViewHelper release");
      player.debugController.j();
      player.debugController = null;
    }
    // exoPlayer is nulled at the end, so a second run skips this whole block.
    if (player.exoPlayer != null) {
      if (null != player.containerView) {
        if (null != player.subtitleView) {
          player.containerView.removeView(player.subtitleView);
        }
        if (null != player.surfaceView) {
          player.containerView.removeView(player.surfaceView);
        }
        if (null != player.debugTextView) {
          player.containerView.removeView(player.debugTextView);
        }
      }

      player.exoPlayer.B(false);
      player.exoPlayer.k();
      m1 exoPlayer = player.exoPlayer;
      exoPlayer.D();
      if (i0_2.a_5 < 21 && exoPlayer.t != null) {
        exoPlayer.t.release();
        exoPlayer.t = null;
      }
      exoPlayer.l.a(false);
      n1 streamVolumeManager = exoPlayer.n_2;
      n1.c streamVolumeReceiver = streamVolumeManager.e;
      if (streamVolumeReceiver != null) {
        try {
          // A failed unregister is only logged, so the rest of the release still runs.
          streamVolumeManager.a.unregisterReceiver(streamVolumeReceiver);
        } catch (RuntimeException e) {
          p.c("StreamVolumeManager",
              "Error unregistering stream volume receiver",
              e);
        }
        streamVolumeManager.e = null;
      }
      p1 wakeLockManager = exoPlayer.o_2;
      wakeLockManager.d = false;
      wakeLockManager.a();
      q1 wifiLockManager = exoPlayer.p_3;
      wifiLockManager.d = false;
      wifiLockManager.a();
      c0_2 audioFocusManager = exoPlayer.m;
      audioFocusManager.c = null;
      audioFocusManager.a();

      l0_2 impl = exoPlayer.d;
      Log.i(
          "ExoPlayerImpl",
          "Release "
              + Integer.toHexString(System.identityHashCode(impl))
              + " ["
              + "ExoPlayerLib/2.13.3"
              + "] ["
              + i0_2.e
              + "] ["
              + o0.b()
              + "]");
      n0_2 internalPlayer = impl.g;
      boolean shouldTerminate;
      // If the internal player is already released or its thread is dead, there is nothing to wait
      // for.
      synchronized (internalPlayer) {
        if (internalPlayer.D || !internalPlayer.m.isAlive()) {
          shouldTerminate = true;
        } else {
          internalPlayer.l.c(7);
          long releaseTimeoutMs = internalPlayer.z;
          synchronized (internalPlayer) {
            // The remaining time is recomputed from a fixed deadline, so wake-ups do not extend
            // the wait. With a 500 ms timeout and a wake at 200 ms, 300 ms remain.
            long deadlineMs = internalPlayer.u.a() + releaseTimeoutMs;
            boolean wasInterrupted = false;
            while (!internalPlayer.y() && releaseTimeoutMs > 0) {
              try {
                internalPlayer.wait(releaseTimeoutMs);
              } catch (InterruptedException e) {
                wasInterrupted = true;
              }
              releaseTimeoutMs = deadlineMs - internalPlayer.u.a();
            }
            // An interrupt does not end the wait early. It is recorded and restored once the wait
            // is over.
            if (wasInterrupted) {
              // Restore the interrupted status.
              Thread.currentThread().interrupt();
            }
          }
          shouldTerminate = internalPlayer.D;
        }
      }
      // Event 11 reaches listeners only when the internal release did not finish in time.
      if (!shouldTerminate) {
        o listeners = impl.h;
        listeners.e(11, (o.a<e1.a>) l0_2::s);
        listeners.b();
      }
      impl.h.f();
      impl.e.a.removeCallbacksAndMessages(null);
      b1 analyticsCollector = impl.l;
      if (analyticsCollector != null) {
        impl.n.d(analyticsCollector);
      }
      c1 playbackInfo = impl.v.g(1);
      impl.v = playbackInfo;
      c1 copiedPlaybackInfo = playbackInfo.a(playbackInfo.b);
      impl.v = copiedPlaybackInfo;
      copiedPlaybackInfo.p = copiedPlaybackInfo.r_2;
      impl.v.q = 0L;
      b1 analyticsCollector1 = exoPlayer.k;
      j.d.b.b.r1.c1.a eventTime1 = analyticsCollector1.V();
      analyticsCollector1.j_3.put(1036, eventTime1);
      o listeners1 = analyticsCollector1.k;
      o.a releaseEvent = (o.a<j.d.b.b.r1.c1>) listener -> b1.Y0(eventTime1, listener);
      listeners1.b.a.obtainMessage(1, 1036, 0, releaseEvent).sendToTarget();
      exoPlayer.s();

      Surface surface = exoPlayer.u;
      if (surface != null) {
        if (exoPlayer.v) {
          surface.release();
        }
        exoPlayer.u = null;
      }
      if (exoPlayer.L) {
        y_2 priorityTaskManager = exoPlayer.K;
        j.c.a.p.f.v(priorityTaskManager);
        priorityTaskManager.d(0);
        exoPlayer.L = false;
      }
      exoPlayer.H = Collections.emptyList();
      // PlayerInitializer checks M to skip audio setup on this instance.
      exoPlayer.M = true;
      // Must precede the nulling below, since it reads player.exoPlayer and playerDispatcher.
      player.playerDispatcher.surfaceView = null;
      m1 listenerExoPlayer = player.exoPlayer;
      listenerExoPlayer.k.k.g(player.playerDispatcher);

      player.exoPlayer = null;
      player.playerSession = null;
      player.captionSelector = null;
      player.subtitleView = null;
      player.surfaceView = null;
      player.debugTextView = null;
    }
  }

}
