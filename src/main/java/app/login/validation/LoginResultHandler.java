/*
 * Receives results sent back to a ValidationDialogFragment and asks it to retry the login when the
 * result code is 1. Every other code is ignored.
 */
package app.login.validation;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public final class LoginResultHandler extends ResultReceiver {
    public final ValidationDialogFragment fragment;

    public LoginResultHandler(ValidationDialogFragment validationDialogFragment, Handler handler) {
        // With a null handler, onReceiveResult is called directly by the sender rather than posted
        // to a handler.
        super(null);
        this.fragment = validationDialogFragment;
    }

    @Override // android.os.ResultReceiver
    public void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        if (resultCode == 1) {
            ValidationDialogFragment.retryLogin(this.fragment);
        }
    }
}
