package app.settings.quatebex;

/**
 * Counts down the time left of a PIN lock and reports each second to its callback as the seconds
 * left and the share of the whole lock still to run, in percent.
 */
public final class PinCountdown {

  /**
   * Receives the ticks and the end of the countdown.
   */
  public interface CountdownCallback {
    void onFinish();

    void onTick(long secondsLeft, int progress);
  }

  public final CountdownCallback listener;

  public final long totalMillis;

  public final PinCountdownTimer timer;

  /**
   * @param totalMillis the whole lock time, the base of the progress
   * @param millisInFuture the time left of it
   */
  public PinCountdown(long totalMillis, long millisInFuture, CountdownCallback listener) {
    this.listener = listener;
    this.totalMillis = totalMillis;
    // One tick a second; totalMillis is kept here as the base of the progress.
    this.timer = new PinCountdownTimer(this, totalMillis, millisInFuture, 1000L);
  }

  public final void start() {
    timer.start();
  }

  public final void cancel() {
    timer.cancel();
  }

  /**
   * Rounds the milliseconds up to whole seconds, so the last second shows as 00:01 rather than
   * 00:00.
   */
  public final void notifyTick(long millisUntilFinished) {
    // For example, 1500 ms gives 2, 1000 ms gives 1 and 1 ms gives 1; only 0 gives 0.
    long secondsLeft = (millisUntilFinished + 999L) / 1000L;
    // Truncated share left: 45,000 of 60,000 ms gives 75. A zero total gives 0 instead of dividing
    // by zero.
    int progress = totalMillis > 0L ? (int) (millisUntilFinished * 100L / totalMillis) : 0;
    listener.onTick(secondsLeft, progress);
  }
}
