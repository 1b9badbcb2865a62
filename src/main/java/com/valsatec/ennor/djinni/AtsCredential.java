package com.valsatec.ennor.djinni;

import app.util2.StringHelper;

/**
 * This Structure contains AtsId and AtsKey of OTT app developer
 */
public final class AtsCredential {
    /**
     * This declaration is for advserting Id of app
     */
    public final String mAtsId;

    /**
     * This declaration is for key of advserting Id of app
     */
    public final String mAtsKey;

    /**
     * Both values are stored as given. Null is not rejected.
     */
    public AtsCredential(
        String atsId,
        String atsKey) {
        mAtsId = atsId;
        mAtsKey = atsKey;
    }

    public String getAtsId() {
        return mAtsId;
    }

    public String getAtsKey() {
        return mAtsKey;
    }

    /**
     * The output includes mAtsKey in plain text.
     */
    @Override
    public String toString() {
        return StringHelper.concatTwoStrings(
                StringHelper.newBuilderWithString("AtsCredential{")
                        .append("mAtsId=").append(mAtsId).append(",")
                        .append("mAtsKey="),
                mAtsKey, "}");
    }
}
