/*
 * ResultReceiver that reports a login outcome to a two-argument callback. The flag is true only
 * when the LoginInfo parcelable under "loginInfo" has validation state Success, and that
 * LoginInfo, or null, is passed along with the flag.
 */
package app.purchase.offers;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import app.login.validation.LoginInfo;
import app.login.validation.OperationResult;

import kotlin.jvm.functions.Function2;

public final class SelectSeasonLoginReceiver extends ResultReceiver {

    public final Function2 callback;

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        LoginInfo loginInfo = null;
        Boolean isLoggedIn;
        // A null bundle or a missing entry leaves LoginInfo null and the flag false; resultCode is
        // never checked.
        if (resultData != null) {
            loginInfo = (LoginInfo) resultData.getParcelable("loginInfo");
        }
        if ((loginInfo != null ? loginInfo.validationState : null) == OperationResult.Success) {
            isLoggedIn = Boolean.TRUE;
        } else {
            isLoggedIn = Boolean.FALSE;
        }
        this.callback.invoke(isLoggedIn, loginInfo);
    }

    public SelectSeasonLoginReceiver(Function2 callback2, Handler handler) {
        // A null Handler means the callback runs directly on the thread that sends the result.
        super(null);
        this.callback = callback2;
    }
}
