/*
 * Starts PIN validation through QuateBexNavigator when the result code is 1, passing a callback
 * that receives the outcome. Only a Success outcome leads on, showing the PIN screen in its
 * ForgotPinFromCard mode on the held activity; any other code or outcome does nothing.
 */
package app.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import androidx.appcompat.app.AppCompatActivity;

import app.login.validation.OperationResult;
import app.settings.quatebex.PinScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * On result code 1, validates the pin through QuateBexNavigator#validatePin and, if validation
 * succeeded, shows the forgot-pin screen.
 */
public final class PinValidationReceiver extends ResultReceiver {

    public final AppCompatActivity activity;

    public PinValidationReceiver(
            AppCompatActivity activity,
            Handler handler
    ) {
        // A null Handler means onReceiveResult runs on the thread that delivers the result.
        super(null);
        this.activity = activity;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);

        if (resultCode == 1) {
            // The callback runs when validatePin reports an outcome and uses the activity captured
            // by this receiver.
            final Function1 callback = new Function1<OperationResult, Unit>() {
                @Override
                public Unit invoke(OperationResult validationState) {
                    // A null outcome fails the Kotlin parameter check and throws.
                    if (validationState == null) {
                        Intrinsics.checkNotNullParameter(validationState, "validationState");
                        throw null;
                    }
                    if (validationState == OperationResult.Success) {
                        QuateBexNavigator.Companion.showPinScreen(
                                PinValidationReceiver.this.activity,
                                PinScreen.ForgotPinFromCard
                        );
                    }
                    return Unit.INSTANCE;
                }
            };
            QuateBexNavigator.Companion.validatePin(this.activity, callback);
        }
    }
}
