/*
 * Dismisses the PIN dialog held in QuateBexNavigator.pinDialog, allowing state loss so it works
 * after state is saved, then clears the field.
 */
package app.util;

import androidx.fragment.app.DialogFragment;

/**
 * Runnable that dismisses and clears QuateBexNavigator.pinDialog.
 */
public final class DismissDialogRunnable implements Runnable {

    public static final DismissDialogRunnable instance = new DismissDialogRunnable();

    @Override
    public final void run() {
        DialogFragment dialogFragment = QuateBexNavigator.pinDialog;
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
        }

        QuateBexNavigator.pinDialog = null;
    }
}
