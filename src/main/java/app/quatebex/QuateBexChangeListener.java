/*
 * Listens for settings change notices and moves each onto the main thread via runOnMain as a small
 * action. Only the parental, ratings and success actions touch QuateBexState.mutableResult; the
 * rest just log. Callback arguments are dropped except the parental flag.
 */
package app.quatebex;

import com.valsatec.ennor.djinni.OttSettingsAll;
import com.valsatec.ennor.djinni.OttSettingsDevice;
import com.valsatec.ennor.djinni.OttSettingsGetAllResponseHandler;

import app.extensions.ThreadExtensionsKt;

import java.util.ArrayList;

/**
 * Every callback only hands a shared action to runOnMain, so the work runs on the main thread rather
 * than on the calling thread.
 */
public final class QuateBexChangeListener extends OttSettingsGetAllResponseHandler {
    @Override
    public void onDeviceSettingsChanged(OttSettingsDevice value) {
        ThreadExtensionsKt.runOnMain(DeviceSettingsChangedAction.INSTANCE);
    }

    @Override
    public void onFailure(String code, String message) {
        ThreadExtensionsKt.runOnMain(FailureAction.INSTANCE);
    }

    @Override
    public void onParentalEnabledChanged(boolean value) {
        // A fresh action per call, because this is the one notice whose value is forwarded.
        ThreadExtensionsKt.runOnMain(new ParentalEnabledAction(value));
    }

    @Override
    public void onPinEnabledChanged(boolean value) {
        ThreadExtensionsKt.runOnMain(PinEnabledAction.INSTANCE);
    }

    @Override
    public void onPurchaseEnabledChanged(boolean value) {
        ThreadExtensionsKt.runOnMain(PurchaseEnabledAction.INSTANCE);
    }

    @Override
    public void onRatingsChanged(ArrayList<String> selectedRatings, String message) {
        ThreadExtensionsKt.runOnMain(RatingsChangedAction.INSTANCE);
    }

    @Override
    public void onSuccess(OttSettingsAll ottSettings) {
        // SuccessAction posts true only the first time, guarded by QuateBexState.initialized.
        ThreadExtensionsKt.runOnMain(SuccessAction.INSTANCE);
    }
}
