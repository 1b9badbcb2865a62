/*
 * Keeps one playback at a time in static state and drives the ennor Playback singleton with it.
 * startPlayback checks a request, builds a PlaybackSession, and installs a PlaybackUiBridge as
 * activeListener and as ennor's listener. It then may call playSession, which turns the session
 * into a PlaybackInfo and calls play. stopPlayback reports progress and error details and then
 * stops; resetSession later drops the listener and all session state unless a retry was flagged.
 * Ad handling shares playbackSession.adsDetail and adTimer with AdCountdownTimer, and UI work goes
 * through activeListener.uiCallback.
 */
package app.player;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.pelvatix.playerapp.model.PlaybackContentInfo;
import com.pelvatix.playerapp.model.PlayerSeriesInfo;
import com.pelvatix.playerapp.model.WatchInfo;
import com.valsatec.ennor.djinni.AdsDetail;
import com.valsatec.ennor.djinni.GrantInfo;
import com.valsatec.ennor.djinni.PlayHeadPositionInfo;
import com.valsatec.ennor.djinni.Playback;
import com.valsatec.ennor.djinni.PlaybackAnalyticsProgramInfo;
import com.valsatec.ennor.djinni.PlaybackAnalyticsUiInfo;
import com.valsatec.ennor.djinni.PlaybackInfo;
import com.valsatec.ennor.djinni.PlaybackInfoLive;
import com.valsatec.ennor.djinni.PlaybackInfoVod;
import com.valsatec.ennor.djinni.PlaybackState;
import com.valsatec.ennor.djinni.PlaybackType;

import app.player.enums.MessageLevel;
import app.player.enums.PlayerLog;
import app.player.model.PlayerChromecastInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

/**
 * This is a singular manager object wrapping
 * the ennor library with obtained playback data
 * It itself does not handle playback data, but validates
 * it, and sets it to the ennor library
 */
public final class PlayerManager {

  public static final PlayerManager instance = new PlayerManager();
  public static final Playback playback = Playback.getInstance();
  /**
   * Main-thread handler; cancelAdHideCallback removes AdHideRunnable from it.
   */
  public static final Handler refreshHandler = new Handler(Looper.getMainLooper());


  /**
   * Set while a playback is set up; startPlayback refuses a new request while it is set, and
   * resetSession clears it.
   */
  public static PlaybackUiBridge activeListener;
  /**
   * Application context taken from the player view in startPlayback; it is also read when
   * lazyHandler is first accessed.
   */
  public static Context appContext;
  /**
   * The running ad countdown, or null. scheduleAdCountdown starts one only when this is null, so
   * cancelAdTimer and AdCountdownTimer.onFinish must clear it before another ad can get a timer.
   */
  public static CountDownTimer adTimer;
  public static ThumbnailLoader thumbnailLoader;
  /**
   * The watch info of the content being played; cleared with the session.
   */
  public static WatchInfo currentContent;
  public static PlaybackSession playbackSession;
  /**
   * Stays true until startPlayback checks the UI mode; after that it tells whether the device
   * reports television mode.
   */
  public static boolean isTvDevice = true;
  /**
   * When set, a DRM error is reported as it is, without first looking at the HDMI connection.
   */
  public static boolean skipHdmiCheck;
  /**
   * Built once, on the first getEventHandler call, by SessionHandlerFactory; if appContext is null
   * at that moment, the preferences keep a null context from then on.
   */
  public final static Lazy lazyHandler =
      LazyKt.lazy(SessionHandlerFactory.instance);
  public static final Runnable defaultTimerRunnable = AdHideRunnable.instance;

  /**
   * Stops the ad countdown and clears the reference so that scheduleAdCountdown may start a new
   * one.
   */
  public static void cancelAdTimer() {
    PlayerLog.Companion
        .logMessage("PLAYER_SDK", 7, "PLMGR Cancelling Countdown timer for Ad");
    if (adTimer != null) {
      adTimer.cancel();
    }
    adTimer = null;
  }

  public static CaptionsPreferences getEventHandler() {
    return (CaptionsPreferences) lazyHandler.getValue();
  }

  /** The seek bar's thumbnails of the session playing now, or null. */
  public ThumbnailLoader getSessionData() {
    return thumbnailLoader;
  }

  /**
   * Returns null when there is no session; the chromecast flag is false when the session has no
   * grant info.
   */
  public static PlayerChromecastInfo getSessionInfo() {
    PlayerChromecastInfo chromecastInfo;
    PlaybackSession session = playbackSession;
    if (session != null) {
      GrantInfo grantInfo = session.grantInfo;
      chromecastInfo = new PlayerChromecastInfo(session.title, session.showName, session.assetType,
          session.assetId, session.providerId, session.isPurchased, session.videoQuality,
          session.playbackType.ordinal(), grantInfo != null && grantInfo.getChromecast());
    } else {
      chromecastInfo = null;
    }

    return chromecastInfo;
  }

  public static long getDuration() {
    long duration;
    PlaybackSession session = playbackSession;
    if (session != null) {
      duration = session.duration;
    } else {
      duration = 0L;
    }

    return duration;
  }

  /**
   * With isSocialFeature, the current session is replayed with a higher playRequestCount and both
   * arguments are ignored. Otherwise a new session is built only when both arguments are non-null,
   * the same asset and type are not already playing, and no other playback is active.
   */
  public static void startPlayback(final PlaybackContentInfo playbackContentInfo, final PlayerView playerView,
      boolean isSocialFeature) {
    PlayerLog.Companion
        .logMessage("PLAYER_SDK", 7, "PLMGR Play request received by PlayerManager " + playbackContentInfo);
    if (isSocialFeature) {
      PlaybackSession currentSession = playbackSession;
      if (currentSession != null) {
        // playSession sends this count in the analytics info.
        ++currentSession.playRequestCount;
        instance.playSession();
      }
    } else {
      if (playbackContentInfo != null && playerView != null) {
        // Asset ids are compared ignoring case; the same asset with a different playback type is
        // let through.
        if (playbackSession != null && StringsKt.equals(
            playbackSession.assetId,
            (String) (playbackContentInfo.getWatchInfo() != null ?
                playbackContentInfo.getWatchInfo().assetId : null), true)
            && playbackSession.playbackType == playbackContentInfo.getPlaybackType()) {
          PlayerLog.Companion.log("PLAYER_SDK", "PLMGR Returning, the requested asset is already playing..", "");
          return;
        }

        if (activeListener != null) {
          PlayerLog.Companion.log("PLAYER_SDK", "PLMGR ignoring concurrent playback request, single playback is feasible at any time", "");
          return;
        }

        Context context = playerView.getContext2();
        if (context != null) {
          appContext = context.getApplicationContext();
        }

        if (appContext != null) {
          PlaybackSession newSession = new PlaybackSession();

          WatchInfo watchInfo =  playbackContentInfo.getWatchInfo();
          if (watchInfo != null) {
            PlayerSeriesInfo info;
            // Movie, Trailer and Program keep their own type and title, and Episode and Series
            // both become Episode with a composed title. Any other type is only logged, which
            // leaves the default title and an empty assetType.
            if (!StringsKt.equals(watchInfo.assetType, "Movie", true) && !StringsKt
                .equals(watchInfo.assetType, "Trailer", true) && !StringsKt
                .equals(watchInfo.assetType, "Program", true)) {
              if (!StringsKt.equals(watchInfo.assetType, "Episode", true) && !StringsKt
                  .equals(watchInfo.assetType, "Series", true)) {
                PlayerLog.Companion.log("PLAYER_SDK", "PLUTL invalid asset type " + watchInfo.assetType + ' ', "");
              } else {
                newSession.assetType = "Episode";
                info = playbackContentInfo.getPlayerSeriesInfo();
                if (info != null) {
                  newSession.seriesId = info.seriesId;
                  newSession.seasonNumber = info.seasonNumber;
                  newSession.episodeNumber = info.episodeNumber;
                  newSession.episodeTitle = playbackContentInfo.getTitle();
                  newSession.showName = info.seriesName;
                }

                String seasonNumber = newSession.seasonNumber;
                String episodeNumber = newSession.episodeNumber;
                String episodeTitle = newSession.episodeTitle;

                // With season 2, episode 5 and title Pilot this builds S2 E5 - Pilot. An empty or
                // -1 season or episode is left out, and the dash is added only when something
                // comes before the title.
                StringBuilder metaData = new StringBuilder();
                boolean notEmpty;
                if (seasonNumber.length() > 0) {
                  notEmpty = true;
                } else {
                  notEmpty = false;
                }

                if (notEmpty && !"-1".equals(seasonNumber)) {
                  metaData.append("S").append(seasonNumber).append(" ");
                }

                String metaDataText;
                if (episodeNumber.length() > 0) {
                  notEmpty = true;
                } else {
                  notEmpty = false;
                }

                if (notEmpty && !"-1".equals(episodeNumber)) {
                  metaData.append("E").append(episodeNumber).append(" ");
                }

                if (episodeTitle.length() > 0) {
                  notEmpty = true;
                } else {
                  notEmpty = false;
                }

                if (notEmpty) {
                  if (metaData.length() > 0) {
                    notEmpty = true;
                  } else {
                    notEmpty = false;
                  }

                  if (notEmpty) {
                    metaData.append("- ");
                  }

                  metaData.append(episodeTitle);
                }

                metaDataText = metaData.toString();
                newSession.title = metaDataText;
              }
            } else {
              // For non-episodes the release year goes into showName, which getSessionInfo passes
              // on.
              newSession.showName = playbackContentInfo.getReleaseYear();
              newSession.title = playbackContentInfo.getTitle();
              newSession.assetType = watchInfo.assetType;
            }
            newSession.assetId = watchInfo.assetId;
            // providerId keeps its empty default when the watch info has none.
            if (watchInfo.providerId != null) newSession.providerId = watchInfo.providerId;
            // Case-sensitive substring match, so any purchase status containing Purchased counts.
            newSession.isPurchased = StringsKt.contains(watchInfo.purchaseStatus, "Purchased", false);
            newSession.isDownloaded = watchInfo.isDownloaded;
            newSession.videoQuality = watchInfo.getVideoQuality();
          }
          // These fields are copied even when watchInfo is null.
          newSession.playbackType = playbackContentInfo.getPlaybackType();
          newSession.sourceUrl = playbackContentInfo.getTmsid();
          newSession.contentFlags = playbackContentInfo.getRtCriticsScore();
          newSession.drmToken = playbackContentInfo.getPvzId();
          newSession.assetName = playbackContentInfo.getLaunchingScreen();
          newSession.programTitle = playbackContentInfo.getGenre();
          newSession.bookmarkPosition = playbackContentInfo.getResumePoint();
          newSession.startOffset = playbackContentInfo.getGrantValue();
          newSession.duration = playbackContentInfo.getVideoLength();
          // A fresh list that stays empty when the ratings list is null or empty.
          ArrayList<String> list =  new ArrayList<>(0);
          Collection<String> collection =  playbackContentInfo.getRatingsList();
          if ((collection != null ? collection.size() : 0) > 0) {
            list.addAll(playbackContentInfo.getRatingsList());
          }
          newSession.availableTracks = list;
          ArrayList flagList =  new ArrayList(0);
          Collection flags =  playbackContentInfo.getFlags();
          boolean isFlagsValid = false;
          if (flags != null && !flags.isEmpty()) {
            isFlagsValid = true;
          }
          if (isFlagsValid) {
            flagList.addAll(flags);
          }
          PlayerLog.Companion.logMessage("PLAYER_SDK", 7, "PLUTL playback session object creation completed");
          // The session and the bridge are published before anything else runs, since playSession
          // and the bridge's listener read playbackSession.
          playbackSession = newSession;
          currentContent = watchInfo;

          PlaybackSession session = playbackSession;
          activeListener = new PlaybackUiBridge(playerView, session);

          // The bridge's listener is registered with ennor here and removed in resetSession.
          playback.setPlaybackListener(activeListener.playbackListener);
          Object uiModeService = appContext != null ?
              appContext.getSystemService("uimode") : null;
          UiModeManager uiModeManager =
              (UiModeManager) (uiModeService instanceof UiModeManager ? uiModeService : null);
          boolean tvDevice;
          // TV mode is read from the uimode system service; if the service is missing, the device
          // counts as not a TV.
          if (uiModeManager != null
              && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            tvDevice = true;
          } else {
            tvDevice = false;
          }

          isTvDevice = tvDevice;
          // On a TV, playback starts now only if the session is flagged as pending start;
          // otherwise only the loading view is shown. Other devices start playback right away.
          if (isTvDevice) {
            PlayerLog.Companion
                .logMessage("PLAYER_SDK", 7, "PLMGR Running on a TV Device");
            if (playbackSession != null && playbackSession.isTvPendingStart) {
              playSession();
              return;
            }

            playerView.showLoading();
          } else {
            PlayerLog.Companion
                .logMessage("PLAYER_SDK", 7, "PLMGR Running on a non-TV Device");
            playSession();
            return;
          }
        } else {
          PlayerLog.Companion.log("PLAYER_SDK", "" + "PLMGR Exiting playback, since app "
                  + "context is not initialized..", "");
        }
      } else {
        PlayerLog.Companion
            .logMessage("PLAYER_SDK", 7, "PLMGR Exiting playback request, since required arguments are null..");
      }
    }
  }

  /**
   * Closes the current player view, then tells ennor the validation error has been handled.
   */
  public static void onPlaybackRequested() {
    PlayerLog.Companion.log("PLAYER_SDK", "PLMGR Playback requested from ennor", "");

    if (activeListener != null && activeListener.uiCallback != null) {
      activeListener.uiCallback.onDestroy();
    }

    playback.validationErrorHandled();
  }

  /**
   * Does nothing without a session. The PlaybackInfo is built only from session fields, and the
   * live info is always blank.
   */
  public static void playSession() {
    PlayerLog.Companion.log("PLAYER_SDK", "PLMGR Playback validation requested from ennor", "");

    if (playbackSession != null) {
      PlaybackInfo playbackInfo;
      PlaybackSession session = playbackSession;

      PlaybackInfoLive playbackInfoLive =
          new PlaybackInfoLive("", 0L, 0L, false, false, false, false, false, "");
      PlaybackAnalyticsUiInfo playbackId =
          new PlaybackAnalyticsUiInfo(session.assetName, "Player",
              "", "", "", session.playRequestCount, false);

      PlayerSeriesInfo seriesInfo;
      // Episode sessions pass series, season and episode; other types send only the title, in the
      // series name slot.
      if ("Episode".equals(session.assetType)) {
        seriesInfo = new PlayerSeriesInfo(session.seriesId, session.showName, session.seasonNumber,
            session.episodeNumber);
      } else {
        seriesInfo = new PlayerSeriesInfo("", session.title, "", "");
      }

      PlaybackAnalyticsProgramInfo programInfo =
          new PlaybackAnalyticsProgramInfo(seriesInfo.seriesName, session.programTitle,
              "Episode".equals(session.assetType) ? session.episodeTitle : "",
              seriesInfo.seriesId, "", "", "", seriesInfo.episodeNumber, seriesInfo.seasonNumber, false);
      PlaybackInfoVod vod =
          new PlaybackInfoVod("TVOD", session.assetType, session.assetId, session.assetId, session.assetId,
              "", session.assetId, session.assetId,
              "", session.isPurchased, (byte) 0, session.contentFlags, false, session.drmToken,
              "");

      PlaybackInfo info = new PlaybackInfo(session.playbackType, session.assetId, session.sourceUrl,
          session.providerId, "",
          session.startOffset, new Date(), session.bookmarkPosition, session.duration, false, false, playbackId,
          programInfo, playbackInfoLive, vod, session.isDownloaded, 0, session.availableTracks, session.assetType);

      playbackInfo = info;
      PlayerLog.Companion.logMessage("PLAYER_SDK", 7, "PlaybackInfo " + playbackInfo);
      // The current player view is destroyed before play is requested.
      if (activeListener != null && activeListener.uiCallback != null) {
        activeListener.uiCallback.onDestroy();
      }

      playback.play(playbackInfo);
    }
  }

  /**
   * A stop flagged for retry is taken up here only once. The first reset after it clears the flag
   * and keeps all session state; the next reset clears everything.
   */
  public static void resetSession() {
    if (playbackSession != null && playbackSession.isRetrying) {
      playbackSession.isRetrying = false;

      PlayerLog.Companion.log("PLAYER_SDK", "stopped for retry, returning without resetting objects", "");
    } else {
      PlayerLog.Companion.log("PLAYER_SDK", "Requesting ennor listener removal and reset all session data", "");
      if (activeListener != null) {
        playback.removePlaybackListener(activeListener.playbackListener);
        PlayerLog.Companion
            .logMessage("PLAYER_SDK", 7, "PLHND Ennor playback listener is removed");
      }

      activeListener = null;
      // The thumbnail data is emptied before the loader is dropped.
      ThumbnailLoader loader = thumbnailLoader;
      if (loader != null) {
        loader.maxSliceCount = 0;
        loader.thumbnailSlices.clear();
        loader.pendingThumbnails.clear();
      }

      thumbnailLoader = null;
      playbackSession = null;
      currentContent = null;
    }
  }

  /**
   * Starts a countdown of resumePoint seconds that ticks each second. It starts only when the
   * session has an ad, no countdown is running and resumePoint is above 4: 30 gives a 30000 ms
   * timer, while 4 or less starts nothing.
   */
  public static void scheduleAdCountdown(long resumePoint) {
    PlaybackSession session = playbackSession;
    boolean hasAd;
    if (session != null) {
      hasAd = (session.adsDetail != null);
    } else {
      hasAd = false;
    }

    if (hasAd && adTimer == null && resumePoint > 4L) {
      adTimer =
          new AdCountdownTimer(resumePoint, 1000 * resumePoint, 1000L)
          .start();
    }
  }

  /**
   * Adds offset to currentPosition and clamps the sum: at or past the duration it becomes the
   * duration minus 5, and below zero it becomes 0. With duration 100, position 90 and offset 20
   * the value is 95; position 3 with offset -10 gives 0. The value is sent only while playing or
   * paused, and nothing happens without a session.
   */
  public static void seekBy(int currentPosition, int offset) {
    int seekValue = currentPosition + offset;
    if (playbackSession != null) {
      int clampedValue;
      long duration = playbackSession.duration;
      if (seekValue >= duration) {
        clampedValue = (int) duration - 5;
      } else if (seekValue < 0) {
        clampedValue = 0;
      } else {
        clampedValue = seekValue;
      }

      seekValue = clampedValue;
      if (playback.getPlaybackState() == PlaybackState.PLAYING) {
        playback.seekRelative(seekValue);
      } else {
        if (playback.getPlaybackState() == PlaybackState.PAUSED) {
          playback.seekRelative(seekValue);
        }
      }
    }
  }

  /**
   * The PIN result always goes to ennor first. A failed check then stops playback, with a warning
   * event built by the player view, or with no error when there is no view.
   */
  public static void setParentalPinResult(boolean result) {
    playback.setParentalPinVerificationResponse(result);
    if (!result) {
      PlayerError error;
      PlayerView uiCallback;
      if (activeListener != null
          && (uiCallback = activeListener.uiCallback) != null) {
        error = uiCallback.createPlaybackEvent("103", "50", MessageLevel.WARNING, false);
      } else {
        error = null;
      }

      // Mask 2 keeps the error and forces retry to false.
      stopPlaybackDefaults(instance, error, false, 2);
    }
  }

  /**
   * The ad's duration is used as the countdown length. With no ad it passes 0, which
   * scheduleAdCountdown ignores.
   */
  public static void startAdsTimer() {
    PlayerLog.Companion.log("PLAYER_SDK", "PLMGR Ads timer started", "");

    long resumePoint = 0L;
    if (playbackSession != null) {
      PlaybackSession session = playbackSession;
      AdsDetail adsDetail = session.adsDetail;
      if (adsDetail != null) {
        resumePoint = adsDetail.getDuration();
      }
    }

    scheduleAdCountdown(resumePoint);
  }

  /**
   * For local VOD streams, a positive play-head position is reported to the view before stopping.
   * The error details go to ennor and the retry flag is set before stop, so that resetSession can
   * see the flag.
   */
  public static void stopPlayback(PlayerError playerError, boolean retry) {
    PlayerLog.Companion.log("PLAYER_SDK", "Playback stop called from app, " +
         "session is " + playbackSession + ", retry is " + retry + ", error is " + playerError, "");
    String assetId;
    if (playbackSession != null && playbackSession.playbackType == PlaybackType.LOCAL_VOD_STREAM) {
      PlayHeadPositionInfo playHeadPosition = playback.getCurrentHeadPosition();
      if (playHeadPosition.getCurrentPosition() > 0) {
        if (activeListener != null && activeListener.uiCallback != null) {
          PlayerView uiCallback = activeListener.uiCallback;
          long currentPosition = playHeadPosition.getCurrentPosition();
          assetId = playbackSession.assetId;
          uiCallback.reportProgress(assetId, currentPosition, playHeadPosition.getEndTime());
        }
      }
    }

    if (playerError != null) {
      playback.setErrorEumInfo(playerError.getEumDisplayErrorCode(), playerError.getEumErrorMessage());
    }

    if (retry && playbackSession != null) {
      playbackSession.isRetrying = true;
    }

    playback.stop();
  }

  /**
   * Mask bit 1 replaces error with null and bit 2 replaces retry with false; mask 3 therefore uses
   * both defaults.
   */
  public static void stopPlaybackDefaults(PlayerManager manager, PlayerError error, boolean retry, int mask) {
    if ((mask & 1) != 0) {
      error = null;
    }

    if ((mask & 2) != 0) {
      retry = false;
    }

    manager.stopPlayback(error, retry);
  }

  public static void stopPlayback() {
    stopPlaybackDefaults(instance, null, false, 3);
  }

  public static void stopPlayback(PlayerError error) {
    stopPlaybackDefaults(instance, error, false, 2);
  }

  /**
   * Shows the playback error dialog through the UI callback of the active bridge; without one the
   * error is only logged.
   */
  public static void showErrorDialog(PlayerError error) {
    if (activeListener != null && activeListener.uiCallback != null) {
      activeListener.uiCallback.onPlaybackEvent(error);
    } else {
      PlayerLog.Companion.logMessage("PLAYER_SDK", 7, "PLMGR No UI callback to show the error " + error);
    }
  }

  /**
   * The long position is narrowed to int.
   */
  public static int getCurrentPosition() {
    PlayHeadPositionInfo playHeadPosition = playback.getCurrentHeadPosition();
    return (int) playHeadPosition.getCurrentPosition();
  }

  public static PlaybackType getPlaybackType() {
    PlaybackType type = playback.getPlaybackType();
    return type;
  }

  public static boolean isPaused() {
    return playback.getPlaybackState() == PlaybackState.PAUSED;
  }

  public static void resumeIfPaused() {
    if (playback.getPlaybackState() == PlaybackState.PAUSED) {
      playback.resume();
    }
  }

  /**
   * Removes any pending AdHideRunnable from refreshHandler.
   */
  public static void cancelAdHideCallback() {
    refreshHandler.removeCallbacks(defaultTimerRunnable);
  }
}
