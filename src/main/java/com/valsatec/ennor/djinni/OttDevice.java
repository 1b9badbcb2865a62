/*
 * Immutable record of one device's id, linked and registered flags, and registration date, with
 * value-based equals and hashCode over all four fields.
 */
package com.valsatec.ennor.djinni;

/**
 * * This class exposes supported ott devices and states.
 */
public final class OttDevice {
  public final String mDeviceId;

  public final boolean mIsLinked;

  public final boolean mIsRegistered;

  public final java.util.Date mRegistrationDate;

  public OttDevice(
          String deviceId,
          boolean isLinked,
          boolean isRegistered,
          java.util.Date registrationDate) {
    this.mDeviceId = deviceId;
    this.mIsLinked = isLinked;
    this.mIsRegistered = isRegistered;
    this.mRegistrationDate = registrationDate;
  }

  public String getDeviceId() {
    return mDeviceId;
  }

  public boolean getIsLinked() {
    return mIsLinked;
  }

  public boolean getIsRegistered() {
    return mIsRegistered;
  }

  public java.util.Date getRegistrationDate() {
    return mRegistrationDate;
  }

  @Override
  public boolean equals(Object obj) {
    // Also returns false for null, since null is never an instance; the class is final, so no
    // subclass can match.
    if (!(obj instanceof OttDevice)) {
      return false;
    }
    OttDevice other = (OttDevice) obj;
    // A null id or date in this object makes this line throw NullPointerException, so both are
    // expected to be set.
    return this.mDeviceId.equals(other.mDeviceId) && this.mIsLinked == other.mIsLinked && this.mIsRegistered == other.mIsRegistered && this.mRegistrationDate.equals(other.mRegistrationDate);
  }

  @Override
  public int hashCode() {
    // Example: with id hash 5, linked true, registered false and date hash 7, the steps give
    // 17*31+5=532, then 532*31+1=16493, then 16493*31+0=511283, then 511283*31+7=15849780. Larger
    // values wrap around silently in int.
    int hashCode = 17;
    hashCode = hashCode * 31 + this.mDeviceId.hashCode();
    hashCode = hashCode * 31 + ((mIsLinked) ? 1 : 0);
    hashCode = hashCode * 31 + ((mIsRegistered) ? 1 : 0);
    hashCode = hashCode * 31 + this.mRegistrationDate.hashCode();
    return hashCode;
  }

  @Override
  public String toString() {
    return new StringBuilder("OttDevice{mDeviceId=").append(mDeviceId).append(",mIsLinked=").append(mIsLinked).append(",mIsRegistered=").append(mIsRegistered).append(",mRegistrationDate=").append(mRegistrationDate).append("}").toString();
  }

}
