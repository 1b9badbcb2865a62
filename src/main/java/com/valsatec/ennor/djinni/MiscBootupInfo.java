/*
 * Holds one immutable set of bootup values: ten strings, an int offset and a boolean flag. They
 * are set once through the constructor and read through public final fields or matching getters.
 * No field is checked, so any string may be null. toString prints every field in declaration
 * order, and since no equals or hashCode is defined, two instances with the same values still
 * compare unequal with equals.
 */
package com.valsatec.ennor.djinni;

/**
 * * The class holds the Misc. Bootup related information.
 */
public final class MiscBootupInfo {
  public final String mAccountType;

  public final String mEpgRegion;

  public final String mZipCode;

  public final String mVhoId;

  public final String mFiosRegionId;

  public final String mFipsCode;

  public final String mAccountId;

  public final String mHeadendId;

  public final String mTimeZone;

  public final String mCatalogLocation;

  /**
   * Plain int with no unit or range attached in this code, so its meaning must be agreed with
   * whatever produces it.
   */
  public final int mTzOffset;

  public final boolean mPpvTosAccepted;

  /**
   * Stores each argument as given, with no validation or copying. The argument order matches the
   * field order, so swapping two string arguments compiles but silently mixes up fields.
   */
  public MiscBootupInfo(
          String accountType,
          String epgRegion,
          String zipCode,
          String vhoId,
          String fiosRegionId,
          String fipsCode,
          String accountId,
          String headendId,
          String timeZone,
          String catalogLocation,
          int tzOffset,
          boolean ppvTosAccepted) {
    this.mAccountType = accountType;
    this.mEpgRegion = epgRegion;
    this.mZipCode = zipCode;
    this.mVhoId = vhoId;
    this.mFiosRegionId = fiosRegionId;
    this.mFipsCode = fipsCode;
    this.mAccountId = accountId;
    this.mHeadendId = headendId;
    this.mTimeZone = timeZone;
    this.mCatalogLocation = catalogLocation;
    this.mTzOffset = tzOffset;
    this.mPpvTosAccepted = ppvTosAccepted;
  }

  public String getAccountType() {
    return mAccountType;
  }

  public String getEpgRegion() {
    return mEpgRegion;
  }

  public String getZipCode() {
    return mZipCode;
  }

  public String getVhoId() {
    return mVhoId;
  }

  public String getFiosRegionId() {
    return mFiosRegionId;
  }

  public String getFipsCode() {
    return mFipsCode;
  }

  public String getAccountId() {
    return mAccountId;
  }

  public String getHeadendId() {
    return mHeadendId;
  }

  public String getTimeZone() {
    return mTimeZone;
  }

  public String getCatalogLocation() {
    return mCatalogLocation;
  }

  public int getTzOffset() {
    return mTzOffset;
  }

  public boolean getPpvTosAccepted() {
    return mPpvTosAccepted;
  }

  @Override
  public String toString() {
    // A null string field appends as the text null, so building this text never throws for missing
    // values.
    return new StringBuilder("MiscBootupInfo{mAccountType=").append(mAccountType).append(",mEpgRegion=").append(mEpgRegion).append(",mZipCode=").append(mZipCode).append(",mVhoId=").append(mVhoId).append(",mFiosRegionId=").append(mFiosRegionId).append(",mFipsCode=").append(mFipsCode).append(",mAccountId=").append(mAccountId).append(",mHeadendId=").append(mHeadendId).append(",mTimeZone=").append(mTimeZone).append(",mCatalogLocation=").append(mCatalogLocation).append(",mTzOffset=").append(mTzOffset).append(",mPpvTosAccepted=").append(mPpvTosAccepted).append("}").toString();
  }

}
