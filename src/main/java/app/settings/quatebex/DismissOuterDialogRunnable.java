/*
 * Dismisses the PIN dialog of the fragment reached through the wrapper's outer handler, and skips
 * when no dialog is set. State loss is allowed so late runs do not throw.
 */
package app.settings.quatebex;

import androidx.fragment.app.DialogFragment;

public final class DismissOuterDialogRunnable implements Runnable {
  public final /* synthetic */ DialogWrapper wrapper;

  public DismissOuterDialogRunnable(DialogWrapper dialogWrapper) {
    this.wrapper = dialogWrapper;
  }

  @Override // java.lang.Runnable
  public final void run() {
    DialogFragment dialogFragment = this.wrapper.outer.fragment.pinDialog;
    if (dialogFragment != null) {
      dialogFragment.dismissAllowingStateLoss();
    }
  }
}
