/*
 * Closes the download fragment's PIN entry dialog, reached through the alternate callback type,
 * whenever a dialog is present.
 */
package app.download.ui;

import androidx.fragment.app.DialogFragment;

import com.pelvatix.streamtv.mobile.download.DownloadFragment;

public final class DialogDismissTaskAlt implements Runnable {
    public final DownloadFragment.PinEntryCallbackAlt holder;

    public DialogDismissTaskAlt(DownloadFragment.PinEntryCallbackAlt callback) {
        this.holder = callback;
    }

    @Override
    public final void run() {
        DialogFragment dialogFragment = this.holder.fragment.pinEntryDialogFragment;
        if (dialogFragment != null) {
            // Unlike a plain dismiss, this does not throw when called after the host's state has
            // been saved.
            dialogFragment.dismissAllowingStateLoss();
        }
    }
}
