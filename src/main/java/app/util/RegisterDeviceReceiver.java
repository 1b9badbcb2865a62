/*
 * When the result code is 1, starts the register device activity from the held activity; other
 * codes are ignored. The launched screen is flagged as deep-link invoked and, when one exists,
 * receives the nested result receiver.
 */
package app.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvatix.streamtv.mobile.settings.devicemanagement.registertab.RegisterDeviceActivity;

/**
 * Opens the register device screen as if invoked from a deep link when the result code is 1.
 */
public final class RegisterDeviceReceiver extends ResultReceiver {
    public final AppCompatActivity activity;
    public final ResultReceiver receiver;

    public RegisterDeviceReceiver(
            AppCompatActivity activity,
            ResultReceiver resultReceiver, Handler handler
    ) {
        // Passing a null Handler to the superclass makes results arrive on the delivering thread
        // instead of being posted to a looper.
        super(null);
        this.activity = activity;
        this.receiver = resultReceiver;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle result) {
        super.onReceiveResult(resultCode, result);
        if (resultCode == 1) {
            Intent intent = new Intent(activity, RegisterDeviceActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean(
                    "device_management_invoked_from_deeplink",
                    true
            );
            // Without a supplied receiver the extra is left out entirely, so the opened screen
            // finds no value under that key.
            if (receiver != null) {
                bundle.putParcelable(
                        "device_management_result_receiver",
                        receiver
                );
            }
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
