package app.quatebex;

import com.valsatec.ennor.djinni.OttSettingsValidatePinResponseHandler;

import x.a0.b.p;

/**
 * Reports TRUE with a null code on success, or FALSE with the code on failure.
 */
public final class ValidatePinHandler extends OttSettingsValidatePinResponseHandler {
    public final p callback;

    public ValidatePinHandler(p qVar) {
        this.callback = qVar;
    }

    @Override
    public void onFailure(String str, String str2) {
        this.callback.invoke(Boolean.FALSE, str);
    }

    @Override
    public void onSuccess() {
        this.callback.invoke(Boolean.TRUE, null);
    }
}
