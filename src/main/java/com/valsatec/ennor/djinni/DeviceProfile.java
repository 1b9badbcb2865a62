package com.valsatec.ennor.djinni;

import app.util2.StringHelper;

/**
 * DeviceProfile returns the complete device information. It contains device id, device model, os version and app build version for passthrough versioning.
 */
public final class DeviceProfile {
    /**
     * Application version
     */
    public final String mAppVersion;

    /**
     * Device type (STB, Mobile, TV)
     */
    public final String mDeviceType;

    /**
     * Operating System version
     */
    public final String mOsVersion;

    /**
     * Device make and model information
     */
    public final String mDeviceModel;

    /**
     * This is device id which uniquely identifies player device
     */
    public final String mDeviceId;

    /**
     * All fields are stored as given. None is checked for null or format.
     */
    public DeviceProfile(
        String appVersion,
        String deviceType,
        String osVersion,
        String deviceModel,
        String deviceId) {
        mAppVersion = appVersion;
        mDeviceType = deviceType;
        mOsVersion = osVersion;
        mDeviceModel = deviceModel;
        mDeviceId = deviceId;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getDeviceModel() {
        return mDeviceModel;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public String getOsVersion() {
        return mOsVersion;
    }

    /**
     * Produces, for example, "DeviceProfile{mAppVersion=1.0,...,mDeviceId=abc}". Null fields print
     * as "null".
     */
    @Override
    public String toString() {
        return StringHelper.concatTwoStrings(
                StringHelper.newBuilderWithString("DeviceProfile{")
                        .append("mAppVersion=").append(mAppVersion).append(",")
                        .append("mDeviceType=").append(mDeviceType).append(",")
                        .append("mOsVersion=").append(mOsVersion).append(",")
                        .append("mDeviceModel=").append(mDeviceModel).append(",")
                        .append("mDeviceId="),
                mDeviceId, "}");
    }
}
