/*
 * Counts down an ad's remaining time for PlayerManager. Each tick stores the remaining whole
 * seconds in the shared playbackSession and passes them, with a clickable flag, to the active
 * player view. On finish it clears the session's ad, cancels and clears PlayerManager.adTimer so
 * that another ad can be scheduled, and unmutes the view.
 */
package app.player;

import android.os.CountDownTimer;

import com.valsatec.ennor.djinni.AdsDetail;

import app.player.enums.PlayerLog;

public final class AdCountdownTimer extends CountDownTimer {

  @Override
  public void onFinish() {
    PlayerLog.Companion
        .logMessage("PLAYER_SDK", 7, "PLMGR Ads timer finished");
    PlayerManager manager = PlayerManager.instance;
    PlaybackSession session = PlayerManager.playbackSession;
    if (session != null && session.adsDetail != null) {
      session.adsDetail = (AdsDetail) null;
      PlayerLog.Companion
          .logMessage("PLAYER_SDK", 7, "PLMGR Cancelling Countdown timer for Ad");
      if (PlayerManager.adTimer != null) {
        PlayerManager.adTimer.cancel();
      }

      PlayerManager.adTimer = (CountDownTimer) null;
    }

    // The view is unmuted even when there is no session or ad left to clear.
    if (PlayerManager.activeListener != null) {
      PlayerView uiCallback = PlayerManager.activeListener.uiCallback;
      if (uiCallback != null) {
        uiCallback.setMuted(false);
      }
    }
  }

  @Override
  public void onTick(long millisUntilFinished) {
    PlayerManager manager = PlayerManager.instance;
    PlaybackSession session = PlayerManager.playbackSession;
    if (session != null) {
      // Whole seconds, truncated: 29500 ms left gives 29.
      session.adsRemainingSeconds = millisUntilFinished / 1000L;
      boolean clickable;
      // The ad counts as clickable only when it has click data and both its start time and its
      // duration are above zero.
      if (session.adsDetail != null && session.adsDetail.getClicks() != null) {
        clickable = false;
        if ((session.adsDetail != null ? session.adsDetail.getStartTime() : null) > 0L) {
          if ((session.adsDetail != null ?
              session.adsDetail.getDuration() : null) > 0L) {
            clickable = true;
          } else {
            clickable = false;
          }
        }
      } else {
        clickable = false;
      }

      if (PlayerManager.activeListener != null) {
        PlayerView uiCallback = PlayerManager.activeListener.uiCallback;
        if (uiCallback != null) {
          uiCallback.seekTo(session.adsRemainingSeconds, clickable);
        }
      }
    }
  }

  // The first argument is unused; the timer runs for millisInFuture, ticking every countDownInterval.
  public AdCountdownTimer(long seconds, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
  }
}
