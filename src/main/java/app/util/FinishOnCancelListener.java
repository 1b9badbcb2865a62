/*
 * Cancel listener that ends the given activity whenever its dialog is cancelled, for example by
 * back press or an outside touch.
 */
package app.util;

import android.app.Activity;
import android.content.DialogInterface;

/*
 * Finishes the activity when the dialog is cancelled.
 */
public final class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    public final Activity activity;


    public FinishOnCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        activity.finish();
    }
}
