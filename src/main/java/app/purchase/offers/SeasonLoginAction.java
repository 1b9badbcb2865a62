/*
 * Two-argument callback run with the outcome of a login attempt. When the login flag is true, it
 * starts the purchase flow for the captured season action on the captured activity. Otherwise it
 * does nothing, and it never reads the LoginInfo argument.
 */
package app.purchase.offers;

import com.pelvatix.streamtv.mobile.transaction.SelectSeasonActivity;

import app.login.validation.LoginInfo;
import app.programinfo.ProgramInfoAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SeasonLoginAction extends Lambda<Unit> implements Function2<Boolean, LoginInfo, Unit> {

    public final SelectSeasonActivity activity;
    public final ProgramInfoAction item;

    @Override
    public Unit invoke(Boolean isLoggedIn, LoginInfo loginInfo) {
        // Unboxing means a null flag would throw NullPointerException, not count as logged out.
        if (isLoggedIn.booleanValue()) {
            SelectSeasonActivity.startPurchase(this.activity, this.item);
        }
        return Unit.INSTANCE;
    }

    public SeasonLoginAction(SelectSeasonActivity selectSeasonActivity, ProgramInfoAction programInfoAction) {
        // Arity 2 matches the flag and LoginInfo parameters of Function2.
        super(2);
        this.activity = selectSeasonActivity;
        this.item = programInfoAction;
    }
}
