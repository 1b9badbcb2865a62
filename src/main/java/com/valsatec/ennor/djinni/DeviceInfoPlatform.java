package com.valsatec.ennor.djinni;

import java.util.ArrayList;

/** This service exposes device data. */
public abstract class DeviceInfoPlatform {
    /**
     * This allows OTT apps to get called back for advertising info, if such is unknown.
     *
     * The clients can invoke this method to cause the system to provide the advertising id and related
     * parameters. If not set, the system will return the default values indicating that the data is
     * not available.
     *
     * @param receiver the object that will get callback when the system has collected advertising
     * info sufficient to call its onAdvertisingInfoReady().
     */
    public abstract void requestAdvertisingInfo(AdvertisingInfoReceiver receiver);
    /**
     * Like requestAdvertisingInfo, the result arrives later through the receiver.
     */
    public abstract void requestUserAgentInfo(UserAgentInfoReceiver receiver);
    public abstract String getDeviceProxy();
    public abstract String getDevicePlatform();
    /**
     * Same name as getDeviceFriendlyName, but in encrypted form.
     */
    public abstract String getEncryptedDeviceFriendlyName();
    public abstract String getDeviceFriendlyName();
    public abstract DeviceFormFactor getDeviceFormFactor();
    /**
     * Extra key/value pairs. The implementation decides which keys appear.
     */
    public abstract java.util.HashMap<String, String> getAdditionalDeviceInfo();
    public abstract String getDeviceMake();
    public abstract String getDeviceModel();
    public abstract String getDeviceId();
    public abstract String getDeviceName();
    public abstract String getDeviceOsVersion();
    public abstract String getDeviceOsName();
    /**
     * Returned as long so the value crosses to native code without narrowing.
     */
    public abstract long getDeviceApiLevel();
    public abstract String getAppBuildNumber();
    public abstract String getAppVersion();
    public abstract String getAppName();
    public abstract String getCarrierId();
    public abstract ScreenSize getScreenSize();
    /** Storage size, in bytes, of of the writeable storage. This may be
     an estimate if number of bytes is large. */
    public abstract long getStorageCapacityBytes();
    /** Storage size, in bytes, of available writeable storage. This may be
     an estimate if number of bytes is large. */
    public abstract long getStorageAvailableBytes();
    /**
     * Suitable as the path for Crypto.InitializeStorageCrypto.
     */
    public abstract String getSecureStoragePath();
    public abstract String getExternalStoragePath();
    public abstract String getAppBundlePath();
    public abstract String getLanguagePreference();
    /**
     * Overrides the identifier later returned by getDeviceId.
     */
    public abstract void setDeviceId(String mDeviceId);  /** Set device identifier **/
    public abstract String getNonHashedDeviceId();  /** Get non hashed device identifier **/
    public abstract ArrayList<InstalledAppInfo> getInstalledAppList();  /** Get the list of installed applications on the device */
    /**
     * May be empty when the display reports no HDR support.
     */
    public abstract ArrayList<DeviceHdrType> getTvCapabilitiesList();  /** Get the list of HDR types supported by the TV */
}
