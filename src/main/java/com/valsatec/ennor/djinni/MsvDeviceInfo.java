/*
 * Carries one registered device's name, id, type strings and registration date, as returned in
 * lists from MsvRegistration and MsvResponseReceiver callbacks. Fields are set only in the
 * constructor and exposed both directly and through getters.
 */
package com.valsatec.ennor.djinni;

/**
 * * This class holds the MSV Device Info data.
 */
public final class MsvDeviceInfo {
  public final String mDeviceName;

  public final String mDeviceId;

  public final java.util.Date mRegisteredDate;

  public final String mDeviceOsType;

  public final String mDeviceType;

  public MsvDeviceInfo(
          String deviceName,
          String deviceId,
          java.util.Date registeredDate,
          String deviceOsType,
          String deviceType) {
    this.mDeviceName = deviceName;
    this.mDeviceId = deviceId;
    // The Date is kept as the same object passed in, so later changes made to that Date are
    // visible through this instance.
    this.mRegisteredDate = registeredDate;
    this.mDeviceOsType = deviceOsType;
    this.mDeviceType = deviceType;
  }

  public String getDeviceName() {
    return mDeviceName;
  }

  public String getDeviceId() {
    return mDeviceId;
  }

  public java.util.Date getRegisteredDate() {
    return mRegisteredDate;
  }

  public String getDeviceOsType() {
    return mDeviceOsType;
  }

  public String getDeviceType() {
    return mDeviceType;
  }

  @Override
  public String toString() {
    return new StringBuilder("MsvDeviceInfo{mDeviceName=").append(mDeviceName).append(",mDeviceId=").append(mDeviceId).append(",mRegisteredDate=").append(mRegisteredDate).append(",mDeviceOsType=").append(mDeviceOsType).append(",mDeviceType=").append(mDeviceType).append("}").toString();
  }

}
