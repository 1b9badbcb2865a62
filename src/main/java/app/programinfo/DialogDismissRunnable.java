/*
 * When run, dismisses the details fragment's pending auth dialog if one exists.
 */
package app.programinfo;

import androidx.fragment.app.DialogFragment;

import app.programinfo.SeriesProgramInfoFragment.PlaybackCheckCallback;

public final class DialogDismissRunnable implements Runnable {
    public final PlaybackCheckCallback dismissTask;

    public DialogDismissRunnable(PlaybackCheckCallback dismissTask) {
        this.dismissTask = dismissTask;
    }

    @Override
    public final void run() {
        // The dialog is looked up when the runnable fires, not when it is built, and allowing
        // state loss keeps the dismissal from throwing after state has been saved.
        DialogFragment dialogFragment = this.dismissTask.getDetailsFragment().getPendingAuthRequest();
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
        }
    }
}
