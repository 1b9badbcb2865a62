/*
 * CountDownTimer that forwards each tick to its PinCountdown holder's notifyTick and sends the
 * finish event straight to the holder's listener.
 */
package app.settings.quatebex;

import android.os.CountDownTimer;

public final class PinCountdownTimer extends CountDownTimer {
  public final /* synthetic */ PinCountdown holder;

  public PinCountdownTimer(PinCountdown pinCountdown, long totalMillis, long millisInFuture, long countDownInterval) {
    // Only millisInFuture and the interval reach CountDownTimer, which delivers its callbacks
    // through the looper of the thread that created it.
    super(millisInFuture, countDownInterval);
    this.holder = pinCountdown;
  }

  @Override // android.os.CountDownTimer
  public void onFinish() {
    this.holder.listener.onFinish();
  }

  @Override // android.os.CountDownTimer
  public void onTick(long millisUntilFinished) {
    this.holder.notifyTick(millisUntilFinished);
  }
}
