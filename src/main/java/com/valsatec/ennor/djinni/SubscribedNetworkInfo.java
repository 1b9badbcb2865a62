/*
 * Immutable record of a branding string, an int restrictions value and a free preview flag. All
 * three are set once and read through the getters or public fields.
 */
package com.valsatec.ennor.djinni;

/**
 * struct SubscribedNetworkInfo {
 * string branding;
 * i32 restrictions;
 * bool free_preview;
 * };
 */
public final class SubscribedNetworkInfo {

    public final String mBranding;

    /**
     * Stored as a plain int with no range check, so zero, negative or any other int value is kept
     * as given.
     */
    public final int mRestrictions;

    public final boolean mFreePreview;

    public SubscribedNetworkInfo(
            String branding,
            int restrictions,
            boolean freePreview) {
        this.mBranding = branding;
        this.mRestrictions = restrictions;
        this.mFreePreview = freePreview;
    }

    public String getBranding() {
        return mBranding;
    }

    public boolean getFreePreview() {
        return mFreePreview;
    }

    public int getRestrictions() {
        return mRestrictions;
    }

    /**
     * For branding B, restrictions 3 and freePreview false the result is
     * SubscribedNetworkInfo{mBranding=B,mRestrictions=3,mFreePreview=false}.
     */
    @Override
    public String toString() {
        return new StringBuilder("SubscribedNetworkInfo{")
                .append("mBranding=")
                .append(mBranding)
                .append(",mRestrictions=")
                .append(mRestrictions)
                .append(",mFreePreview=")
                .append(mFreePreview)
                .append("}")
                .toString();
    }
}
