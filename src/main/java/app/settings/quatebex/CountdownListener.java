/*
 * Turns countdown ticks into an mm:ss label for the PIN lock dialog and closes the dialog when the
 * countdown ends.
 */
package app.settings.quatebex;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class CountdownListener implements PinCountdown.CountdownCallback {
  public final /* synthetic */ PinEntryLockDialog dialog;

  public CountdownListener(PinEntryLockDialog pinEntryLockDialog) {
    this.dialog = pinEntryLockDialog;
  }

  @Override // app.settings.quatebex.PinCountdown.CountdownCallback
  public void onFinish() {
    FragmentActivity activity = this.dialog.getActivity();
    // Dismisses only while the dialog is attached to an activity and visible.
    // dismissAllowingStateLoss avoids an exception if the state was already saved.
    if (activity != null && this.dialog.isVisible()) {
      this.dialog.dismissAllowingStateLoss();
    }
  }

  @Override // app.settings.quatebex.PinCountdown.CountdownCallback
  public void onTick(long secondsLeft, int progress) {
    // Example: 125 seconds gives 2 minutes and 125 − 120 = 5 seconds, shown as "02:05". From 100
    // minutes upward the minutes print with three or more digits.
    long minutes = secondsLeft / 60;
    String format = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes)}, 1));
    Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
    String format2 = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(secondsLeft - (60 * minutes))}, 1));
    Intrinsics.checkExpressionValueIsNotNull(format2, "java.lang.String.format(format, *args)");
    StringBuilder sb = new StringBuilder();
    sb.append(format);
    sb.append(':');
    sb.append(format2);
    String sb2 = sb.toString();
    Intrinsics.checkExpressionValueIsNotNull(sb2, "formattedTime.toString()");
    PinEntryLockDialog.updateCountdown(this.dialog, progress, sb2);
  }
}
