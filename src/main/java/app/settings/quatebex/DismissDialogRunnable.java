/*
 * Posted by PinStatusHandler after a successful PIN check. It dismisses the menu fragment's PIN
 * dialog if one is set, and allows state loss so it still works after the fragment's state has
 * been saved.
 */
package app.settings.quatebex;

import androidx.fragment.app.DialogFragment;

public final class DismissDialogRunnable implements Runnable {
  public final /* synthetic */ PinStatusHandler handler;

  public DismissDialogRunnable(PinStatusHandler pinStatusHandler) {
    this.handler = pinStatusHandler;
  }

  @Override // java.lang.Runnable
  public final void run() {
    DialogFragment dialogFragment = this.handler.fragment.pinDialog;
    if (dialogFragment != null) {
      dialogFragment.dismissAllowingStateLoss();
    }
  }
}
