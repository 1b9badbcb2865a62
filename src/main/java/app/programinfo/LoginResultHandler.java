/*
 * Callback run after a login attempt on the program info screen. On success it repeats the
 * selected action with the flag set to true and dismisses the loading dialog shortly afterwards.
 * On failure it dismisses the dialog at once.
 */
package app.programinfo;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.pelvatix.streamtv.mobile.programinfo.BaseProgramInfoActivity;

import app.login.validation.LoginInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LoginResultHandler extends Lambda<Unit> implements Function2<Boolean, LoginInfo, Unit> {
    public final BaseProgramInfoActivity activity;
    public final ProgramInfoAction loginOptions;

    public LoginResultHandler(BaseProgramInfoActivity baseProgramInfoActivity, ProgramInfoAction programInfoAction) {
        super(2);
        this.activity = baseProgramInfoActivity;
        this.loginOptions = programInfoAction;
    }

    @Override
    public Unit invoke(Boolean success, LoginInfo loginInfo2) {
        // A null success value throws when it is unboxed.
        if (success) {
            // The dismissal is posted 100 ms later on the main looper, so onActionSelected below
            // starts first, and the dialog is read from the activity only when the runnable fires.
            new Handler(Looper.getMainLooper()).postDelayed(new DismissDialogRunnable(this), 100L);
            BaseProgramInfoActivity.onActionSelected(this.activity, this.loginOptions, true);
        } else {
            DialogFragment dialogFragment = this.activity.loadingDialog;
            if (dialogFragment != null) {
                dialogFragment.dismissAllowingStateLoss();
            }
        }
        return Unit.INSTANCE;
    }
}
