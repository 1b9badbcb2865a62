package app.player2;

import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.valsatec.ennor.djinni.NativePlayerCallbackListener;

import app.download.DownloadState;
import app.pal.PalPlatformImpl;
import app.platform.Logger;

import j.d.b.b.f0_2;
import j.d.b.b.g2.b0;
import j.d.b.b.h2.i0_2;
import j.d.b.b.h2.o;
import j.d.b.b.j0_2;
import j.d.b.b.m1;
import j.d.b.b.MediaItem;
import j.d.b.b.r1.b1;
import j.d.b.b.r1.c1;
import j.d.b.b.s1.n;
import j.d.b.b.s1.p;
import j.d.b.b.w1.q;
import j.d.b.b.w1.r;
import j.d.e.j_2;

import java.util.List;
import java.util.UUID;

/**
 * Task to run initializePlayer function.
 */
public class PlayerInitializer implements Runnable {

  private static final String TAG = "PAL_EXOWRP";

  public final ExoPlayerWrapper player;
  public final String offlineKeyPrefKey;
  public final long startPositionSeconds;

  public PlayerInitializer(ExoPlayerWrapper player, String offlineKeyPrefKey, long startPositionSeconds) {
    this.player = player;
    this.offlineKeyPrefKey = offlineKeyPrefKey;
    this.startPositionSeconds = startPositionSeconds;
  }

  /**
   * Sets up DRM, reads any stored offline key set id, builds the media source for the stream type
   * and then the player. Errors reach callbackListener as code 102, 103 or 105, and only when a
   * listener is set.
   */
  @Override
  public void run() {
    Logger.logMessage(TAG, "initializePlayer called ");

    // Stays null if anything below throws, so after a 102 error the null check further down also
    // reports 103.
    q drmSessionManager = null;
    try {
      UUID drmSchemeUuid;
      // A known scheme name picks its UUID. Any other name is parsed as a UUID string, and the
      // UUID is null when that parse fails.
      switch (i0_2.A0("widevine")) {
        case "widevine":
          drmSchemeUuid = f0_2.d;
          break;
        case "playready":
          drmSchemeUuid = f0_2.e;
          break;
        case "clearkey":
          drmSchemeUuid = f0_2.c;
          break;
        default:
          try {
            drmSchemeUuid = UUID.fromString("widevine");
          } catch (RuntimeException e) {
            drmSchemeUuid = null;
          }
      }
      // Any exception from here on, including one from buildDrmMediaSource, ends up in the catch
      // below.
      drmSessionManager =
          ExoPlayerWrapper.buildDrmMediaSource(player, drmSchemeUuid, "", new String[0],
              true);
    } catch (Exception e) {

      // Device identity and the emulator guess are logged only on this failure path.
      Logger.logMessage(TAG, new StringBuilder("FINGERPRINT = ")
          .append(Build.FINGERPRINT)
          .append(" :: PRODUCT = ")
          .append(Build.PRODUCT)
          .append(" :: HARDWARE = ")
          .append(Build.HARDWARE)
          .append(" :: MODEL = ")
          .append(Build.MODEL)
          .append(" :: MANUFACTURER = ")
          .append(Build.MANUFACTURER)
          .append(" :: BRAND = ")
          .append(Build.BRAND)
          .append(" :: DEVICE = ")
          .append(Build.DEVICE)
          .toString());
      Logger.logMessage(TAG, new StringBuilder("Is this an Emulator  = ")
          .append(Build.FINGERPRINT.startsWith("generic")
              || Build.FINGERPRINT.startsWith("unknown")
              || Build.MODEL.contains("google_sdk")
              || Build.MODEL.contains("Emulator")
              || Build.MODEL.contains("Android SDK built for x86")
              || Build.MANUFACTURER.contains("Genymotion")
              || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith(
              "generic"))
              || "google_sdk".equals(Build.PRODUCT))
          .toString());
      Logger.logException(TAG, e);
      NativePlayerCallbackListener listener = player.callbackListener;
      if (listener != null) {
        Logger.reportError(e, "102");
        listener.onError((short) 3, "102");
      }
    }

    // Nothing is built or played without drmSessionManager.
    if (drmSessionManager != null) {

      // A missing preference gives null, which only logs a message. Playback still goes on without
      // an offline key set id.
      String offlineKeyPreferenceNameData =
          x.a.a.a.w0.m.j1.a.a0(PalPlatformImpl.getInstance(null).appContext)
              .getString(offlineKeyPrefKey, null);
      String message;

      if (null != offlineKeyPreferenceNameData) {
        DownloadState downloadState =
            new j_2().b(offlineKeyPreferenceNameData, DownloadState.class);
        byte[] offlineKeySetId = downloadState.data;
        if (null != offlineKeySetId) {
          Logger.logLocal(PalPlatformImpl.getInstance(null).appContext,TAG, new String(offlineKeySetId));
          // Only a stored key set id is handed to drmSessionManager. When data is null, playback
          // continues with just the log message.
          drmSessionManager.g(0, offlineKeySetId);
          message =
              "Retrived offline key set id from preferences licenseRemainingInSeconds = " + player.getRemainingLicenseTime(
                  offlineKeyPrefKey, PalPlatformImpl.getInstance(null).appContext);
        } else {
          message = "Client trying to play offline content without downloading license";
        }
      } else {
        message = "Fetching offline license key set id from preference failed ";
      }
      Logger.logMessage(TAG, message);
      Uri uri = Uri.parse(player.videoPath);

      String offlineKeyPrefKey = this.offlineKeyPrefKey;
      // Types 0 to 3 each build a source below. Any other value is reported as 105 and leaves
      // playerSession null.
      int type = i0_2.W(uri, null);
      switch (type) {
        case 0:
          Logger.logMessage(TAG, "Media Type DASH");
          DashMediaSource.Factory dashMediaFactory =
              new DashMediaSource.Factory(new j.d.b.b.c2.r0.i.a(player.mediaSource),
                  player.mediaSource);
          // The manifest parser is wrapped with the list stored under this offlineKeyPrefKey.
          dashMediaFactory.h =
              new j.d.b.b.b2.d(new j.d.b.b.c2.r0.l.c(),(List) player.getStoredList(offlineKeyPrefKey));
          dashMediaFactory.e = new PlayerHolder(player);
          dashMediaFactory.c = new j.d.b.b.c2.r0.a(drmSessionManager);
          MediaItem mediaItem = MediaItem.b(uri);

          j.c.a.p.f.v(mediaItem.b);
          MediaItem.g localConfiguration = mediaItem.b;
          b0.a manifestParser =
              dashMediaFactory.h != null
                  ? dashMediaFactory.h
                  : new j.d.b.b.c2.r0.l.c();
          // The media item's own stream keys win. The factory's keys are used only when the item
          // has none.
          List streamKeys = localConfiguration.e.isEmpty()
              ? dashMediaFactory.i
              : localConfiguration.e;
          if (!streamKeys.isEmpty()) {
            manifestParser = new j.d.b.b.b2.d(manifestParser, streamKeys);
          }
          // Keys taken from the factory are copied into the item so the item matches the wrapped
          // parser.
          boolean needsStreamKeys = mediaItem.b.e.isEmpty() && !streamKeys.isEmpty();
          // -9223372036854775807L marks an unset time
          boolean needsStartPositionOverride =
              mediaItem.c.a == -9223372036854775807L && dashMediaFactory.f != -9223372036854775807L;
          // The item is rebuilt only when something changes; otherwise the same instance is used.
          if (needsStreamKeys || needsStartPositionOverride) {
            MediaItem.Builder mediaItemBuilder = mediaItem.a();
            if (needsStreamKeys) {
              mediaItemBuilder.b(streamKeys);
            }
            if (needsStartPositionOverride) {
              mediaItemBuilder.x = dashMediaFactory.f;
            }
            mediaItem = mediaItemBuilder.a();
          }
          MediaItem mediaItem2 = mediaItem;

          player.playerSession = new DashMediaSource(
              mediaItem2,
              null,
              dashMediaFactory.b,
              manifestParser,
              dashMediaFactory.a,
              dashMediaFactory.d,
              dashMediaFactory.c.a(mediaItem2),
              dashMediaFactory.e,
              dashMediaFactory.g,
              null);
          break;
        // Same stream key merging as DASH, but with no start position override.
        case 1:
          Logger.logMessage(TAG, "Media Type SmoothStreaming");
          SsMediaSource.Factory ssMediaFactory =
              new SsMediaSource.Factory(player.mediaSource);

          ssMediaFactory.g = new j.d.b.b.b2.d(
              (new j.d.b.b.c2.t0.f.b()),
              (List) player.getStoredList(offlineKeyPrefKey));
          ssMediaFactory.e = new PlayerHolder(player);

          ssMediaFactory.d = new j.d.b.b.c2.t0.b(drmSessionManager);
          MediaItem mediaItem3 = MediaItem.b(uri);

          j.c.a.p.f.v(mediaItem3.b);

          MediaItem.g localConfiguration2 = mediaItem3.b;
          b0.a manifestParser2 =
              ssMediaFactory.g != null
                  ? ssMediaFactory.g
                  : new j.d.b.b.c2.t0.f.b();
          List streamKeys2 = !localConfiguration2.e.isEmpty()
              ? localConfiguration2.e
              : ssMediaFactory.h;
          if (!streamKeys2.isEmpty()) {
            manifestParser2 = new j.d.b.b.b2.d(manifestParser2, streamKeys2);
          }
          boolean needsStreamKeys2 =
              mediaItem3.b.e.isEmpty() && !streamKeys2.isEmpty();
          if (needsStreamKeys2) {
            MediaItem.Builder mediaItemBuilder = mediaItem3.a();
            mediaItemBuilder.b(streamKeys2);
            mediaItem3 = mediaItemBuilder.a();
          }
          MediaItem mediaItem4 = mediaItem3;

          player.playerSession = new SsMediaSource(
              mediaItem4,
              null,
              ssMediaFactory.b,
              manifestParser2,
              ssMediaFactory.a,
              ssMediaFactory.c,
              ssMediaFactory.d.a(mediaItem4),
              ssMediaFactory.e,
              ssMediaFactory.f,
              null);
          break;
        case 2:
          Logger.logMessage(TAG, "Media Type HLS");

          HlsMediaSource.Factory hlsMediaFactory = new HlsMediaSource.Factory(player.mediaSource);
          hlsMediaFactory.c = new j.d.b.b.c2.s0.w.c();
          hlsMediaFactory.g = new PlayerHolder(player);
          hlsMediaFactory.f = new j.d.b.b.c2.s0.b(drmSessionManager);
          MediaItem mediaItem5 = MediaItem.b(uri);

          j.c.a.p.f.v(mediaItem5.b);
          MediaItem.g localConfiguration3 = mediaItem5.b;
          // For HLS the stream keys wrap the playlist parser factory rather than a manifest
          // parser.
          j.d.b.b.c2.s0.w.j_2 playlistParserFactory = hlsMediaFactory.c;
          List streamKeys3 =
              !localConfiguration3.e.isEmpty() ? localConfiguration3.e
                  : hlsMediaFactory.i;
          if (!streamKeys3.isEmpty()) {
            playlistParserFactory = new j.d.b.b.c2.s0.w.e(playlistParserFactory, streamKeys3);
          }
          boolean needsStreamKeys3 = mediaItem5.b.e.isEmpty() && !streamKeys3.isEmpty();
          if (needsStreamKeys3) {
            MediaItem.Builder mediaItemBuilder = mediaItem5.a();
            mediaItemBuilder.b(streamKeys3);
            mediaItem5 = mediaItemBuilder.a();
          }
          MediaItem mediaItem6 = mediaItem5;

          player.playerSession = new HlsMediaSource(mediaItem6,
              hlsMediaFactory.a,
              hlsMediaFactory.b,
              hlsMediaFactory.e,
              hlsMediaFactory.f.a(mediaItem6),
              hlsMediaFactory.g,
              hlsMediaFactory.d_4.a(
                  hlsMediaFactory.a, hlsMediaFactory.g, playlistParserFactory),
              hlsMediaFactory.j_3,
              false,
              hlsMediaFactory.h,
              false,
              null);
          break;
        case 3:
          Logger.logMessage(TAG, "Media Type Other or Clear Content");
          // This path does not use drmSessionManager. It gets its DRM handling from a new r
          // instance.
          j.d.b.b.y1.e extractorsFactory = new j.d.b.b.y1.e();
          r drmSessionManagerProvider = new r();
          PlayerHolder playerHolder = new PlayerHolder(player);
          MediaItem.Builder mediaItemBuilder7 = new MediaItem.Builder();
          mediaItemBuilder7.b = uri;
          MediaItem mediaItem7 = mediaItemBuilder7.a();
          j.c.a.p.f.v(mediaItem7.b);

          player.playerSession =  new j.d.b.b.c2.f0_2(
              mediaItem7,
              player.mediaSource,
              extractorsFactory,
              drmSessionManagerProvider.a(mediaItem7),
              playerHolder,
              1024 * 1024);
          break;
        default:
          NativePlayerCallbackListener listener = player.callbackListener;
          if (listener != null) {
            TextUtils.isEmpty("105");
            listener.onError((short) 3, "105");
          }
          Logger.logException(TAG, new IllegalStateException("Unsupported type: " + type));
          // With a null session the player is still built below, but it is never given a source or
          // started.
          player.playerSession = null;
      }

      j0_2 renderersFactory =
          new j0_2(PalPlatformImpl.getInstance(null).appContext);
      renderersFactory.b = 0;
      j.d.b.b.e2.f.e trackSelectorBuilder = new j.d.b.b.e2.f.e(PalPlatformImpl.getInstance(null).appContext);
      player.captionSelector = new j.d.b.b.e2.f(PalPlatformImpl.getInstance(null).appContext);

      trackSelectorBuilder.F = true;
      // Only devices where isL3Device() is true get their video size capped to videoWidth by
      // videoHeight. Other devices never pass these parameters to captionSelector.
      if(player.isL3Device()){
        Logger.logMessage(TAG,
                "L3 device detected with shouldEnforeceL3() = " + player.isL3Device() + " :: maxL3ResolutionWidth = "
                        + player.videoWidth + " :: maxL3ResolutionHeight = " + player.videoHeight);
        trackSelectorBuilder.g = player.videoWidth;
        trackSelectorBuilder.h = player.videoHeight;
        player.captionSelector.i(trackSelectorBuilder.b());
      }

      // Without a surface no player is created and no error is reported; only a log line is
      // written.
      if (null != player.surfaceView) {
        m1.b builder =
                new m1.b(PalPlatformImpl.getInstance(null).appContext,
                        renderersFactory);
        j.c.a.p.f.x(!builder.r);
        builder.d = player.captionSelector;
        j.c.a.p.f.x(!builder.r);
        builder.r = true;
        player.exoPlayer = new m1(builder);
        player.exoPlayer.I = true;
        Handler mainHandler = new Handler(player.exoPlayer.d.m);
        player.playerSession.b(mainHandler, player.exoPlayer.k);

        player.playerDispatcher = new PlayerListener(player, player.callbackListener, player.exoPlayer, player.surfaceView,
                player.subtitleView, player.captionSelector, player.observerRegistry);
        // Places this surface above other SurfaceViews in the window while staying behind the
        // window itself.
        player.surfaceView.setZOrderMediaOverlay(true);
        player.exoPlayer.A(player.surfaceView);
        m1 exoPlayer = player.exoPlayer;
        exoPlayer.D();
        exoPlayer.w = 1;
        exoPlayer.u(2, 4, 1);
        m1 exoPlayer3 = player.exoPlayer;
        // subtitleView is read on every call, so once PlayerReleaser nulls it, cues stop being
        // drawn without removing this listener.
        j.d.b.b.d2.l listener =
            new j.d.b.b.d2.l() {
              @Override
              public void k(List<j.d.b.b.d2.c> cues) {
                SubtitleView subtitleView = player.subtitleView;
                if (subtitleView != null) {
                  subtitleView.setCues(cues);
                }
              }
            };
        exoPlayer3.h.add(listener);
        // The debug overlay exists only on non-UAT builds. It is shown only when debugEnabled is
        // set.
        if (!PalPlatformImpl.getInstance(null).uatBuild) {
          Logger.logLocal(PalPlatformImpl.getInstance(null).appContext, TAG,"debugViewHelper initialized");
          player.debugController = new DebugInfoOverlay(player.exoPlayer,
            player.debugTextView);
          if(player.debugEnabled){
            player.setDebugView(true);
          }
        }
        n audioAttributes = new n(2, 0, 1, 1, null);

        m1 exoPlayer2 = player.exoPlayer;
        exoPlayer2.D();
        // PlayerReleaser sets M to true, so audio setup is skipped for a released player.
        if (!exoPlayer2.M) {
          // Attributes and event 1016 are pushed only when they differ from the current ones.
          if (!i0_2.b(exoPlayer2.E, audioAttributes)) {
            exoPlayer2.E = audioAttributes;
            exoPlayer2.u(1, 3, audioAttributes);
            exoPlayer2.n_2.c(i0_2.R(audioAttributes.c));
            b1 analyticsCollector = exoPlayer2.k;
            c1.a eventTime = analyticsCollector.a0();
            o.a<c1> listener2 = (o.a<c1>) listner -> b1.c0(
                eventTime, audioAttributes, listner);
            analyticsCollector.j_3.put(1016, eventTime);
            o<c1, c1.b> listenerSet =
                analyticsCollector.k;
            listenerSet.e(1016, listener2);
            listenerSet.b();
            for (p audioListener : exoPlayer2.g_2) {
              audioListener.b();
            }
          }
          // The focus manager is updated every time, and playWhenReady is re-applied with the
          // command it returns.
          exoPlayer2.m.d(audioAttributes);
          boolean playWhenReady = exoPlayer2.n();
          int playerCommand = exoPlayer2.m.f(playWhenReady, exoPlayer2.p());
          exoPlayer2.C(playWhenReady,playerCommand, m1.o(playWhenReady, playerCommand));
        }
        m1 listenerExoPlayer = player.exoPlayer;
        // Unregistered again in PlayerReleaser.
        listenerExoPlayer.k.k.a(player.playerDispatcher);
        if (null != player.playerSession) {
          // Seconds become milliseconds, so 90 becomes 90000. The seek is issued before the
          // session is set, and v gets false only in that case.
          if(startPositionSeconds != 0){
            player.exoPlayer.t(player.exoPlayer.e(), startPositionSeconds*1000);
            player.exoPlayer.v(player.playerSession, false);
          }else{
            player.exoPlayer.v(player.playerSession, true);
          }
          Logger.logMessage(TAG, "Start Play");
          player.exoPlayer.r();
          player.exoPlayer.w(true);
        }

      } else {
        Logger.logMessage(TAG,"surfaceView is null due to player timeout called surfaceView = "+player.surfaceView);
      }
    } else {
      Logger.logMessage(TAG, "Drm session returns null object");
      NativePlayerCallbackListener listener = player.callbackListener;
      if (listener != null) {
        TextUtils.isEmpty("103");
        listener.onError((short) 3, "103");
      }
    }

  }


}
