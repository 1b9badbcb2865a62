/*
 * Immutable value holder for the outcome of a device-management call: a status string, an optional
 * device list, an ErrorCode and an int error code. The receivers in MsvDeviceManager build one per
 * reply and hand it to the caller's callback, and DeviceRegistrationAction reads its deviceList.
 * equals, hashCode and toString cover all four fields, so two responses match only when every
 * field matches.
 */
package app.device.model;

import app.util2.StringHelper;

import com.valsatec.ennor.djinni.ErrorCode;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceManagementResponse {
    /**
     * Null when the reply carried no devices, and never an empty list when built by
     * MsvDeviceManager's receivers. The constructor stores the reference as given.
     */
    public final ArrayList<MSVDeviceInfoUIModel> deviceList;
    public final ErrorCode errorCode;
    public final int msvErrorCode;
    public final String status;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DeviceManagementResponse) {
                DeviceManagementResponse deviceManagementResponse = (DeviceManagementResponse) obj;
                // Intrinsics.areEqual is null-safe, so two null fields count as equal. The lists
                // are compared element by element.
                if (Intrinsics.areEqual(this.status, deviceManagementResponse.status) && Intrinsics.areEqual(this.deviceList, deviceManagementResponse.deviceList) && Intrinsics.areEqual(this.errorCode, deviceManagementResponse.errorCode) && this.msvErrorCode == deviceManagementResponse.msvErrorCode) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.status;
        int i = 0;
        // Each field folds in as the running hash times 31 plus its own hash, with null counting
        // as 0. With all three references null and msvErrorCode 5, the result is 5.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        ArrayList<MSVDeviceInfoUIModel> arrayList = this.deviceList;
        int hashCode2 = (hashCode + (arrayList != null ? arrayList.hashCode() : 0)) * 31;
        ErrorCode errorCode2 = this.errorCode;
        if (errorCode2 != null) {
            i = errorCode2.hashCode();
        }
        return Integer.hashCode(this.msvErrorCode) + ((hashCode2 + i) * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringHelper.newBuilder("DeviceManagementResponse(status=");
        builder.append(this.status);
        builder.append(", deviceList=");
        builder.append(this.deviceList);
        builder.append(", errorCode=");
        builder.append(this.errorCode);
        builder.append(", msvErrorCode=");
        return StringHelper.appendAndBuild(builder, this.msvErrorCode, ")");
    }

    public DeviceManagementResponse(String str, ArrayList<MSVDeviceInfoUIModel> arrayList, ErrorCode errorCode2, int i) {
        this.status = str;
        this.deviceList = arrayList;
        this.errorCode = errorCode2;
        this.msvErrorCode = i;
    }
}
