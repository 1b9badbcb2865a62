/*
 * ResultReceiver that turns a login result into a two-argument callback. It reads the LoginInfo
 * parcelable stored under "loginInfo", treats validation state Success as logged in, and passes
 * that flag with the possibly null LoginInfo to the callback.
 */
package app.purchase.offers;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import app.login.validation.LoginInfo;
import app.login.validation.OperationResult;

import kotlin.jvm.functions.Function2;

public final class SelectPurchaseLoginReceiver extends ResultReceiver {

    public final Function2 callback;

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        LoginInfo loginInfo = null;
        Boolean isLoggedIn;
        // A null bundle or a missing entry gives a null LoginInfo and a false flag; resultCode
        // plays no part in the outcome.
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

    public SelectPurchaseLoginReceiver(Function2 callback2, Handler handler) {
        // With a null Handler, results are delivered on the thread that sends them rather than
        // posted to a looper.
        super(null);
        this.callback = callback2;
    }
}
