/*
 * Handles a result code by opening the device management activity from the held activity, but only
 * for code 1; other codes are ignored. The launched screen is flagged as deep-link invoked and
 * receives the optional nested result receiver.
 */
package app.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvatix.streamtv.mobile.settings.devicemanagement.DeviceManagementActivity;

/**
 * Opens the device management screen as if invoked from a deep link when the result code is 1.
 */
public final class DeviceManagementReceiver extends ResultReceiver {
    public final AppCompatActivity activity;
    public final ResultReceiver receiver;

    public DeviceManagementReceiver(
            AppCompatActivity activity,
            ResultReceiver resultReceiver, Handler handler
    ) {
        // With a null Handler, onReceiveResult runs on whichever thread delivers the result
        // instead of being posted to a looper.
        super(null);
        this.activity = activity;
        this.receiver = resultReceiver;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle result) {
        super.onReceiveResult(resultCode, result);
        if (resultCode == 1) {
            Intent intent = new Intent(activity, DeviceManagementActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean(
                    "device_management_invoked_from_deeplink",
                    true
            );
            // The receiver extra is added only when one was supplied; otherwise the key is absent
            // rather than holding null.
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
