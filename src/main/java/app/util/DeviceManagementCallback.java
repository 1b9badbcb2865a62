/*
 * One-argument function applied to a device management response. It writes the membership check
 * into a BooleanRef shared with its creator, so the caller can read the outcome after invoke
 * returns. It then either reports through the ResultReceiver or hands the activity and receiver to
 * DeviceManagementHelper.
 */
package app.util;

import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.appcompat.app.AppCompatActivity;

import app.device.model.DeviceManagementResponse;
import app.devicemanagement.DeviceManagementHelper;
import app.download.utils.DownloadUtils;
import app.registration.RegistrationStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Handles the device management response: it reports Registered when the registered devices hold
 * this device (by its id), and otherwise opens the device management screen.
 */
public final class DeviceManagementCallback extends Lambda<Unit> implements Function1<DeviceManagementResponse, Unit> {

    public final Ref.BooleanRef resultRef;
    public final ResultReceiver receiver;
    public final AppCompatActivity activity;
    public final boolean flag;

    @Override
    public Unit invoke(DeviceManagementResponse deviceManagementResponse) {
        // The check uses the device list from the response and the current profile id from
        // DownloadUtils.
        resultRef.element = DownloadUtils.Companion.containsDownload(deviceManagementResponse.deviceList, DownloadUtils.Companion.getCurrentProfileId());
        if (resultRef.element) {
            ResultReceiver resultReceiver = receiver;
            RegistrationStatus resultCode = RegistrationStatus.Registered;
            // With no receiver, the Registered status is dropped, but resultRef still holds true.
            if (resultReceiver != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("device_management_result_code", resultCode);
                // The status travels in the bundle under "device_management_result_code"; the int
                // result code is always 0.
                resultReceiver.send(0, bundle);
            }
        } else {
            DeviceManagementHelper.showDeviceManagement(activity, receiver);
        }
        return Unit.INSTANCE;
    }

    public DeviceManagementCallback(Ref.BooleanRef tVar, ResultReceiver resultReceiver, AppCompatActivity appCompatActivity, boolean z) {
        super(1);
        this.resultRef = tVar;
        this.receiver = resultReceiver;
        this.activity = appCompatActivity;
        this.flag = z;
    }
}
