/*
 * Builds and starts a playback session for the wrapper's current video path when run as a
 * Runnable. It first creates a Widevine DRM session manager, and if that throws or yields null it
 * reports an error to the native callback listener and stops. Otherwise it reads the stored
 * download state to set up an offline license and picks a DASH, SmoothStreaming, HLS or
 * progressive media source from the URI. It then builds the SimpleExoPlayer with its track
 * selector, listeners, subtitle output and audio attributes. Results are written into fields of
 * the ExoPlayerWrapper, which the release task later clears.
 */
package app.player2;

import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.offline.FilteringManifestParser;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.valsatec.ennor.djinni.NativePlayerCallbackListener;

import app.download.DownloadState;
import app.download.DownloadStorage;
import app.pal.PalPlatformImpl;
import app.platform.Logger;

import java.util.List;
import java.util.UUID;

/**
 * Task to run initializePlayer function.
 */
public class PlayerInitializer implements Runnable {

  private static final String TAG = "PAL_EXOWRP";

  public final ExoPlayerWrapper player;
  /**
   * Preference key whose stored JSON holds the download state; the same key selects the stored
   * list handed to the manifest filters.
   */
  public final String offlineKeyPrefKey;
  /**
   * Start position in seconds; zero keeps the default start position.
   */
  public final long startPositionSeconds;

  public PlayerInitializer(ExoPlayerWrapper player, String offlineKeyPrefKey, long startPositionSeconds) {
    this.player = player;
    this.offlineKeyPrefKey = offlineKeyPrefKey;
    this.startPositionSeconds = startPositionSeconds;
  }

  @Override
  public void run() {
    Logger.logMessage(TAG, "initializePlayer called ");

    // Stays null when building throws, which sends control to the final else branch below.
    DefaultDrmSessionManager drmSessionManager = null;
    try {
      UUID drmSchemeUuid = Util.getDrmUuid("widevine");
      drmSessionManager =
          ExoPlayerWrapper.buildDrmMediaSource(player, drmSchemeUuid, "", new String[0],
              true);
    } catch (Exception e) {

      // Device identity and a rough emulator check are logged to help explain why DRM setup failed
      // on this device.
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
        // The listener hears code 102 here and, because drmSessionManager is still null, code 103
        // from the final else branch as well.
        Logger.reportError(e, "102");
        listener.onError((short) 3, "102");
      }
    }

    if (drmSessionManager != null) {

      // A null result means nothing is stored under the key and leads to the failure message
      // below.
      String offlineKeyPreferenceNameData =
          DownloadStorage.downloadPreferences(PalPlatformImpl.getInstance(null).appContext)
              .getString(offlineKeyPrefKey, null);
      String message;

      if (null != offlineKeyPreferenceNameData) {
        // The stored JSON becomes a DownloadState whose licenseKey holds the offline key set id
        // bytes.
        DownloadState downloadState =
            new Gson().fromJson(offlineKeyPreferenceNameData, DownloadState.class);
        byte[] offlineKeySetId = downloadState.licenseKey;
        if (null != offlineKeySetId) {
          Logger.logLocal(PalPlatformImpl.getInstance(null).appContext,TAG, new String(offlineKeySetId));
          // Mode 0 is the playback mode of DefaultDrmSessionManager, so sessions use the stored
          // offline key set id instead of requesting a new license.
          drmSessionManager.setMode(0, offlineKeySetId);
          message =
              "Retrived offline key set id from preferences licenseRemainingInSeconds = " + player.getRemainingLicenseTime(
                  offlineKeyPrefKey, PalPlatformImpl.getInstance(null).appContext);
        } else {
          message = "Client trying to play offline content without downloading license";
        }
      } else {
        message = "Fetching offline license key set id from preference failed ";
      }
      // Whichever message was chosen, setup carries on; a missing key is only logged, not reported
      // as an error.
      Logger.logMessage(TAG, message);
      Uri uri = Uri.parse(player.videoPath);

      String offlineKeyPrefKey = this.offlineKeyPrefKey;
      // The type comes from the URI alone, with no extension override: 0 is DASH, 1
      // SmoothStreaming, 2 HLS and 3 anything else, matching the cases below.
      int type = Util.inferContentType(uri, null);
      switch (type) {
        case 0:
          Logger.logMessage(TAG, "Media Type DASH");
          DashMediaSource.Factory dashMediaFactory =
              new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(player.mediaSource),
                  player.mediaSource);
          // The manifest is cut down to the stream keys in the list stored for this preference
          // key.
          dashMediaFactory.setManifestParser(
              new FilteringManifestParser<>(new DashManifestParser(),(List) player.getStoredList(offlineKeyPrefKey)));
          // Each media source gets its own PlayerHolder, built around the wrapper, as the policy
          // that decides how load errors are retried.
          dashMediaFactory.setLoadErrorHandlingPolicy(new PlayerHolder(player));
          dashMediaFactory.setDrmSessionManager(drmSessionManager);
          // The built source is kept in playerSession, which the player setup below attaches and
          // prepares.
          player.playerSession = dashMediaFactory.createMediaSource(MediaItem.fromUri(uri));
          break;
        case 1:
          Logger.logMessage(TAG, "Media Type SmoothStreaming");
          SsMediaSource.Factory ssMediaFactory =
              new SsMediaSource.Factory(player.mediaSource);

          ssMediaFactory.setManifestParser(new FilteringManifestParser<>(
              (new SsManifestParser()),
              (List) player.getStoredList(offlineKeyPrefKey)));
          ssMediaFactory.setLoadErrorHandlingPolicy(new PlayerHolder(player));

          ssMediaFactory.setDrmSessionManager(drmSessionManager);
          player.playerSession = ssMediaFactory.createMediaSource(MediaItem.fromUri(uri));
          break;
        case 2:
          Logger.logMessage(TAG, "Media Type HLS");

          HlsMediaSource.Factory hlsMediaFactory = new HlsMediaSource.Factory(player.mediaSource);
          // HLS gets no stream-key filtering; its playlists are parsed with the default parser
          // factory.
          hlsMediaFactory.setPlaylistParserFactory(new DefaultHlsPlaylistParserFactory());
          hlsMediaFactory.setLoadErrorHandlingPolicy(new PlayerHolder(player));
          hlsMediaFactory.setDrmSessionManager(drmSessionManager);
          player.playerSession = hlsMediaFactory.createMediaSource(MediaItem.fromUri(uri));
          break;
        case 3:
          Logger.logMessage(TAG, "Media Type Other or Clear Content");
          // This path does not use drmSessionManager. It gets its DRM handling from a new
          // DefaultDrmSessionManagerProvider instance.
          DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
          DefaultDrmSessionManagerProvider drmSessionManagerProvider = new DefaultDrmSessionManagerProvider();
          PlayerHolder playerHolder = new PlayerHolder(player);
          MediaItem.Builder mediaItemBuilder7 = new MediaItem.Builder();
          mediaItemBuilder7.setUri(uri);
          MediaItem mediaItem7 = mediaItemBuilder7.build();

          player.playerSession =  new ProgressiveMediaSource.Factory(
              player.mediaSource,
              extractorsFactory)
              .setDrmSessionManagerProvider(drmSessionManagerProvider)
              .setLoadErrorHandlingPolicy(playerHolder)
              .setContinueLoadingCheckIntervalBytes(1024 * 1024)
              .createMediaSource(mediaItem7);
          break;
        default:
          // An unrecognised type reports code 105 and leaves playerSession null, so the player is
          // still built below but no media is set or prepared.
          NativePlayerCallbackListener listener = player.callbackListener;
          if (listener != null) {
            TextUtils.isEmpty("105");
            listener.onError((short) 3, "105");
          }
          Logger.logException(TAG, new IllegalStateException("Unsupported type: " + type));
          player.playerSession = null;
      }

      DefaultRenderersFactory renderersFactory =
          new DefaultRenderersFactory(PalPlatformImpl.getInstance(null).appContext);
      // Mode 0 turns extension renderers off, so only the default renderers are used.
      renderersFactory.setExtensionRendererMode(0);
      DefaultTrackSelector.ParametersBuilder trackSelectorBuilder = new DefaultTrackSelector.ParametersBuilder(PalPlatformImpl.getInstance(null).appContext);
      // Despite its name, captionSelector is the player's whole track selector; it goes to the
      // builder and to PlayerListener.
      player.captionSelector = new DefaultTrackSelector(PalPlatformImpl.getInstance(null).appContext);

      // Tunneling and the size cap go only into this builder; the selector receives them just on
      // the L3 path below and otherwise keeps its own defaults.
      trackSelectorBuilder.setTunnelingEnabled(true);
      if(player.isL3Device()){
        Logger.logMessage(TAG,
                "L3 device detected with shouldEnforeceL3() = " + player.isL3Device() + " :: maxL3ResolutionWidth = "
                        + player.videoWidth + " :: maxL3ResolutionHeight = " + player.videoHeight);
        // On L3 devices, video tracks larger than the wrapper's videoWidth by videoHeight are not
        // selected.
        trackSelectorBuilder.setMaxVideoSize(player.videoWidth, player.videoHeight);
        player.captionSelector.setParameters(trackSelectorBuilder.build());
      }

      // Without a surface no player is created and playerSession is left unused.
      if (null != player.surfaceView) {
        SimpleExoPlayer.Builder builder =
                new SimpleExoPlayer.Builder(PalPlatformImpl.getInstance(null).appContext,
                        renderersFactory);
        builder.setTrackSelector(player.captionSelector);
        player.exoPlayer = builder.build();
        // From here on, calls on exoPlayer from a thread other than its application looper's
        // thread throw instead of only warning.
        player.exoPlayer.setThrowsWhenUsingWrongThread(true);
        // Media source events are posted on the player's application looper and fed to its
        // analytics collector.
        Handler mainHandler = new Handler(player.exoPlayer.getApplicationLooper());
        if (null != player.playerSession) {
          player.playerSession.addEventListener(mainHandler, player.exoPlayer.getAnalyticsCollector());
        }

        // PlayerListener gets the wrapper, the callback listener, the views and the selector; it
        // is added as an analytics listener below and removed by the release task.
        player.playerDispatcher = new PlayerListener(player, player.callbackListener, player.exoPlayer, player.surfaceView,
                player.subtitleView, player.captionSelector, player.observerRegistry);
        // Places the video surface in the media overlay layer, above other surfaces in the window.
        player.surfaceView.setZOrderMediaOverlay(true);
        player.exoPlayer.setVideoSurfaceView(player.surfaceView);
        SimpleExoPlayer exoPlayer = player.exoPlayer;
        exoPlayer.setVideoScalingMode(1);
        SimpleExoPlayer exoPlayer3 = player.exoPlayer;
        TextOutput listener =
            new TextOutput() {
              @Override
              public void onCues(List<Cue> cues) {
                // subtitleView is read on each cue update, so cues are dropped once the view has
                // been cleared.
                SubtitleView subtitleView = player.subtitleView;
                if (subtitleView != null) {
                  subtitleView.setCues(cues);
                }
              }
            };
        exoPlayer3.addTextOutput(listener);
        // The debug overlay is created only when uatBuild is false, and it is shown at once if
        // debugging is already enabled.
        if (!PalPlatformImpl.getInstance(null).uatBuild) {
          Logger.logLocal(PalPlatformImpl.getInstance(null).appContext, TAG,"debugViewHelper initialized");
          player.debugController = new DebugInfoOverlay(player.exoPlayer,
            player.debugTextView);
          if(player.debugEnabled){
            player.setDebugView(true);
          }
        }
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(2).setUsage(1).build();

        SimpleExoPlayer exoPlayer2 = player.exoPlayer;
        // Passing true lets the player manage audio focus itself.
        exoPlayer2.setAudioAttributes(audioAttributes, true);
        SimpleExoPlayer listenerExoPlayer = player.exoPlayer;
        listenerExoPlayer.addAnalyticsListener(player.playerDispatcher);
        // Pause, resume and the end of playback are reported from the start, not only after a resume.
        if (player.observerRegistry != null && player.callbackListener != null) {
          player.observerRegistry.addObservers(player.callbackListener, player.exoPlayer);
        }
        if (null != player.playerSession) {
          // Seconds become milliseconds, so 90 becomes 90000. The seek is issued before the
          // session is set, and setMediaSource gets resetPosition false only in that case.
          if(startPositionSeconds != 0){
            player.exoPlayer.seekTo(player.exoPlayer.getCurrentWindowIndex(), startPositionSeconds*1000);
            player.exoPlayer.setMediaSource(player.playerSession, false);
          }else{
            player.exoPlayer.setMediaSource(player.playerSession, true);
          }
          Logger.logMessage(TAG, "Start Play");
          // prepare starts loading; with playWhenReady set, playback begins as soon as enough
          // media is buffered.
          player.exoPlayer.prepare();
          player.exoPlayer.setPlayWhenReady(true);
        }

      } else {
        // No error reaches the callback listener on this path; only the log records it.
        Logger.logMessage(TAG,"surfaceView is null due to player timeout called surfaceView = "+player.surfaceView);
      }
    } else {
      // Reached both when DRM setup threw and when it returned null; the native side is told with
      // code 103.
      Logger.logMessage(TAG, "Drm session returns null object");
      NativePlayerCallbackListener listener = player.callbackListener;
      if (listener != null) {
        TextUtils.isEmpty("103");
        listener.onError((short) 3, "103");
      }
    }

  }


}
