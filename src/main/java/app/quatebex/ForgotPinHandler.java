/*
 * Relays the outcome of a forgotten-PIN settings change to the data source, which receives the
 * success flag, the two failure strings (null on success) and the caller's three-argument
 * callback.
 */
package app.quatebex;

import com.valsatec.ennor.djinni.OttSettingsSetResponseHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Same relay as the other set handlers, used for a forgotten PIN reset.
 */
public final class ForgotPinHandler extends OttSettingsSetResponseHandler {
    public final Function3<? super Boolean, ? super String, ? super String, Unit> callback;
    public final QuateBexDataSource dataSource;

    public ForgotPinHandler(QuateBexDataSource quateBexDataSource,
                         Function3<? super Boolean, ? super String, ? super String, Unit> qVar) {
        this.dataSource = quateBexDataSource;
        this.callback = qVar;
    }

    @Override
    public void onFailure(String str, String str2) {
        // A failure hands on both strings from the SDK unchanged and in the order received.
        this.dataSource.notifySetResult(false, str, str2, this.callback);
    }

    @Override
    public void onSuccess() {
        this.dataSource.notifySetResult(true, null, null, this.callback);
    }
}
