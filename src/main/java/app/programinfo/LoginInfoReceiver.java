/*
 * Unpacks the LoginInfo parcelable under "loginInfo" from a login result and reports to the
 * callback whether its validation state equals Success, along with the info itself.
 */
package app.programinfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import app.login.validation.LoginInfo;
import app.login.validation.OperationResult;
import kotlin.jvm.functions.Function2;

public final class LoginInfoReceiver extends ResultReceiver {
    public final Function2 callback;

    public LoginInfoReceiver(Function2 function2, Handler handler) {
        // Passing no Handler means onReceiveResult runs on whichever thread delivers the result.
        super(null);
        this.callback = function2;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle bundle) {
        super.onReceiveResult(resultCode, bundle);
        LoginInfo loginInfo = bundle != null ? (LoginInfo) bundle.getParcelable("loginInfo") : null;
        Function2 function2 = this.callback;
        OperationResult operationResult = loginInfo != null ? loginInfo.validationState : null;
        // A null bundle or absent LoginInfo gives false with null info; resultCode is not
        // consulted.
        function2.invoke(Boolean.valueOf(operationResult == OperationResult.Success), loginInfo);
    }
}
