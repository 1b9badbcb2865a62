/*
 * Maps a PIN validation reply onto a two-argument callback: true with null, or false with the
 * failure code.
 */
package app.quatebex;

import com.valsatec.ennor.djinni.OttSettingsValidatePinResponseHandler;

import kotlin.jvm.functions.Function2;

public final class ValidatePinHandler extends OttSettingsValidatePinResponseHandler {
    public final Function2 callback;

    public ValidatePinHandler(Function2 qVar) {
        this.callback = qVar;
    }

    @Override
    public void onFailure(String str, String str2) {
        // The failure message, the second string, is dropped.
        this.callback.invoke(Boolean.FALSE, str);
    }

    @Override
    public void onSuccess() {
        this.callback.invoke(Boolean.TRUE, null);
    }
}
