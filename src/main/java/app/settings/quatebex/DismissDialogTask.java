/*
 * Dismisses the fragment's PIN dialog, reached through its PinStatusHandler2 owner, if one is set.
 * It allows state loss so it can run after the state has been saved.
 */
package app.settings.quatebex;

import androidx.fragment.app.DialogFragment;

public final class DismissDialogTask implements Runnable {
  public final /* synthetic */ PinStatusHandler2 owner;

  public DismissDialogTask(PinStatusHandler2 pinStatusHandler2) {
    this.owner = pinStatusHandler2;
  }

  @Override // java.lang.Runnable
  public final void run() {
    DialogFragment dialogFragment = this.owner.fragment.pinDialog;
    if (dialogFragment != null) {
      dialogFragment.dismissAllowingStateLoss();
    }
  }
}
