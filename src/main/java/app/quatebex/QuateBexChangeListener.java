package app.quatebex;

import com.valsatec.ennor.djinni.OttSettingsAll;
import com.valsatec.ennor.djinni.OttSettingsDevice;
import com.valsatec.ennor.djinni.OttSettingsGetAllResponseHandler;

import j.d.b.c.i.a.aj;

import java.util.ArrayList;

/**
 * Every callback only hands a shared action to aj.u4, so the work runs where aj.u4 runs it rather
 * than on the calling thread.
 */
public final class QuateBexChangeListener extends OttSettingsGetAllResponseHandler {
    @Override
    public void onDeviceSettingsChanged(OttSettingsDevice value) {
        aj.u4(DeviceSettingsChangedAction.INSTANCE);
    }

    @Override
    public void onFailure(String code, String message) {
        aj.u4(FailureAction.INSTANCE);
    }

    @Override
    public void onParentalEnabledChanged(boolean value) {
        // Only the parental change carries its value forward; the other actions are parameterless
        // singletons.
        aj.u4(new ParentalEnabledAction(value));
    }

    @Override
    public void onPinEnabledChanged(boolean value) {
        aj.u4(PinEnabledAction.INSTANCE);
    }

    @Override
    public void onPurchaseEnabledChanged(boolean value) {
        aj.u4(PurchaseEnabledAction.INSTANCE);
    }

    @Override
    public void onRatingsChanged(ArrayList<String> selectedRatings, String message) {
        aj.u4(RatingsChangedAction.INSTANCE);
    }

    @Override
    public void onSuccess(OttSettingsAll ottSettings) {
        aj.u4(SuccessAction.INSTANCE);
    }
}
