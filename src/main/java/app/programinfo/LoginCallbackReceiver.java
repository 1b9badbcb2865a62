/*
 * Converts a login result Bundle into a callback call. It passes on the LoginInfo stored under
 * "loginInfo", together with a flag that is true only when its validation state is Success.
 */
package app.programinfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import app.login.validation.LoginInfo;
import app.login.validation.OperationResult;
import kotlin.jvm.functions.Function2;

public final class LoginCallbackReceiver extends ResultReceiver {
    public final Function2 callback;

    public LoginCallbackReceiver(Function2 function2, Handler handler) {
        // No Handler is given to the superclass, so onReceiveResult runs on the thread that
        // delivers the result.
        super(null);
        this.callback = function2;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle bundle) {
        super.onReceiveResult(resultCode, bundle);
        LoginInfo loginInfo = bundle != null ? (LoginInfo) bundle.getParcelable("loginInfo") : null;
        Function2 function2 = this.callback;
        OperationResult operationResult = loginInfo != null ? loginInfo.validationState : null;
        // A missing bundle or missing LoginInfo yields false and a null LoginInfo; the result code
        // plays no part in the outcome.
        function2.invoke(Boolean.valueOf(operationResult == OperationResult.Success), loginInfo);
    }
}
