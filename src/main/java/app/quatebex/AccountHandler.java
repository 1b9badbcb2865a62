/*
 * Handles the reply to a get-all-settings request started by QuateBexDataSource.fetchAccount. Both
 * outcomes report to the callback and then clear the data source's accountRequest; failures are
 * also logged.
 */
package app.quatebex;

import com.valsatec.ennor.djinni.OttSettingsAccount;
import com.valsatec.ennor.djinni.OttSettingsAll;
import com.valsatec.ennor.djinni.OttSettingsDevice;
import com.valsatec.ennor.djinni.OttSettingsGetAllResponseHandler;

import app.error.EventCode;
import app.error.StvError;
import app.error2.Logger;
import app.util2.StringHelper;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class AccountHandler extends OttSettingsGetAllResponseHandler {
    public final Function3<? super OttSettingsAccount, ? super String, ? super String, Unit> callback;
    public final QuateBexDataSource dataSource;

    public AccountHandler(QuateBexDataSource quateBexDataSource, Function3<? super OttSettingsAccount, ? super String, ? super String, Unit> qVar) {
        this.dataSource = quateBexDataSource;
        this.callback = qVar;
    }

    @Override
    public void onFailure(String str, String str2) {
        // A failure reaches the callback as a null account plus the code and message, so callers
        // tell failure from success by the second argument.
        this.callback.invoke(null, str, str2);
        this.dataSource.accountRequest = null;
        // The error is keyed by the GET_SETTINGS event code and the failure code, and its resolved
        // display code is what the log line carries.
        StvError stvError = new StvError(EventCode.GET_SETTINGS.getValue(), str);
        stvError.resolveEumData();
        Logger.Companion.logApiFailure$default(Logger.companion, null, StringHelper.appendTwoStrings(new StringBuilder(), this.dataSource.tag, " Get Setting API failed "), stvError.displayCode, 1);
    }

    @Override
    public void onSuccess(OttSettingsAll ottSettings) {
        // A null settings object also yields a null account, but with null code and message.
        OttSettingsAccount account = ottSettings != null ? ottSettings.getAccount() : null;
        this.callback.invoke(account, null, null);
        this.dataSource.accountRequest = null;
    }

    /**
     * Change notifications play no part in this request's reply.
     */
    @Override
    public void onDeviceSettingsChanged(OttSettingsDevice device) {}

    @Override
    public void onParentalEnabledChanged(boolean z) {}

    @Override
    public void onPinEnabledChanged(boolean z) {}

    @Override
    public void onPurchaseEnabledChanged(boolean z) {}

    @Override
    public void onRatingsChanged(ArrayList<String> list, String s) {}
}
