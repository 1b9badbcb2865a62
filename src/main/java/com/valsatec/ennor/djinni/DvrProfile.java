package com.valsatec.ennor.djinni;

/** Information about an STB */
public final class DvrProfile {

    /** Status of the STB */
    public final int mStatus;

    /** Display value of the STB */
    public final String mDisplay;

    /** STB ID */
    public final String mStbId;

    /** Serial number of the STB */
    public final String mSerialNum;

    /** Device model of the STB */
    public final String mDeviceModel;

    /** Device type of the STB */
    public final String mDeviceType;

    /** Whether this is a DVR */
    public final boolean mIsDvr;

    /** Whether cloud DVR is on */
    public final boolean mIsCloudDvr;

    /**
     * @param status   status of the STB
     * @param display  display value of the STB
     * @param stbId    STB ID
     * @param serialNum    serial number of the STB
     * @param deviceModel    device model of the STB
     * @param deviceType    device type of the STB
     * @param isDvr    whether this is a DVR
     * @param isCloudDvr    whether cloud DVR is on
     */
    public DvrProfile(
            int status,
            String display,
            String stbId,
            String serialNum,
            String deviceModel,
            String deviceType,
            boolean isDvr,
            boolean isCloudDvr) {
        // All fields are final and set once here, so an instance never changes after construction;
        // null strings are stored as given.
        this.mStatus = status;
        this.mDisplay = display;
        this.mStbId = stbId;
        this.mSerialNum = serialNum;
        this.mDeviceModel = deviceModel;
        this.mDeviceType = deviceType;
        this.mIsDvr = isDvr;
        this.mIsCloudDvr = isCloudDvr;
    }

    public String getDeviceModel() {
        return mDeviceModel;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public String getDisplay() {
        return mDisplay;
    }

    public boolean getIsCloudDvr() {
        return mIsCloudDvr;
    }

    public boolean getIsDvr() {
        return mIsDvr;
    }

    public String getSerialNum() {
        return mSerialNum;

    }

    public int getStatus() {
        return mStatus;
    }

    public String getStbId() {
        return mStbId;
    }

    /**
     * Null string fields print as "null", and every field is written in declaration order, so a
     * change to the field list must be mirrored here.
     */
    @Override
    public String toString() {
        StringBuilder string = new StringBuilder();
        string.append("DvrProfile{mStatus=");
        string.append(mStatus);
        string.append(",mDisplay=");
        string.append(mDisplay);
        string.append(",mStbId=");
        string.append(mStbId);
        string.append(",mSerialNum=");
        string.append(mSerialNum);
        string.append(",mDeviceModel=");
        string.append(mDeviceModel);
        string.append(",mDeviceType=");
        string.append(mDeviceType);
        string.append(",mIsDvr=");
        string.append(mIsDvr);
        string.append(",mIsCloudDvr=");
        string.append(mIsCloudDvr);
        string.append("}");
        return string.toString();
    }

}
