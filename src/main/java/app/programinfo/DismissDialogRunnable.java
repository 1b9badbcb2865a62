/*
 * Dismisses the activity's loading dialog, reached through the owning LoginResultHandler when run;
 * a null dialog is skipped.
 */
package app.programinfo;

import androidx.fragment.app.DialogFragment;

public final class DismissDialogRunnable implements Runnable {
    public final LoginResultHandler owner;

    public DismissDialogRunnable(LoginResultHandler loginResultHandler) {
        this.owner = loginResultHandler;
    }

    @Override
    public final void run() {
        DialogFragment dialogFragment = this.owner.activity.loadingDialog;
        if (dialogFragment != null) {
            // Allowing state loss keeps this from throwing if the activity has already saved its
            // state.
            dialogFragment.dismissAllowingStateLoss();
        }
    }
}
