/*
 * Login callback for the more-watch-options screen. After a successful login it re-runs the chosen
 * action on the activity with the flag set to true.
 */
package app.programinfo;

import com.pelvatix.streamtv.mobile.programinfo.MoreWatchOptionsActivity;

import app.login.validation.LoginInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class WatchOptionsCallback extends Lambda<Unit> implements Function2<Boolean, LoginInfo, Unit> {
    public final MoreWatchOptionsActivity activity;
    public final ProgramInfoAction loginOptions;

    public WatchOptionsCallback(MoreWatchOptionsActivity moreWatchOptionsActivity, ProgramInfoAction programInfoAction) {
        super(2);
        this.activity = moreWatchOptionsActivity;
        this.loginOptions = programInfoAction;
    }

    @Override
    public Unit invoke(Boolean success, LoginInfo loginInfo) {
        // A failed login returns without any action, and a null success value throws when it is
        // unboxed.
        if (success) {
            MoreWatchOptionsActivity.onActionSelected(this.activity, this.loginOptions, true);
        }
        return Unit.INSTANCE;
    }
}
