/*
 * Runnable that closes the PIN entry dialog held by the download fragment it reaches through the
 * given callback, and does nothing when no dialog is set.
 */
package app.download.ui;

import androidx.fragment.app.DialogFragment;

import com.pelvatix.streamtv.mobile.download.DownloadFragment;

public final class DialogDismissTask implements Runnable {
    public final DownloadFragment.PinEntryCallback holder;

    public DialogDismissTask(DownloadFragment.PinEntryCallback callback) {
        this.holder = callback;
    }

    @Override
    public final void run() {
        DialogFragment dialogFragment = this.holder.fragment.pinEntryDialogFragment;
        if (dialogFragment != null) {
            // Allowing state loss lets the dismissal run even after the host has saved its state.
            dialogFragment.dismissAllowingStateLoss();
        }
    }
}
