/*
 * Immutable holder of three boolean grant flags, set once in the constructor and readable both as
 * public final fields and through getters.
 */
package com.valsatec.ennor.djinni;

public final class GrantInfo {

    public final boolean mChromecast;
    public final boolean mAirplay;
    public final boolean mHdmi;

    public GrantInfo(
            boolean chromecast,
            boolean airplay,
            boolean hdmi) {
        this.mChromecast = chromecast;
        this.mAirplay = airplay;
        this.mHdmi = hdmi;
    }

    public boolean getChromecast() {
        return mChromecast;
    }

    public boolean getAirplay() {
        return mAirplay;
    }

    public boolean getHdmi() {
        return mHdmi;
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order with no spaces, e.g. flags (true, false, true)
        // give GrantInfo{mChromecast=true,mAirplay=false,mHdmi=true}.
        StringBuilder builder = new StringBuilder("GrantInfo{");
        builder.append("mChromecast=");
        builder.append(mChromecast);
        builder.append(",mAirplay=");
        builder.append(mAirplay);
        builder.append(",mHdmi=");
        builder.append(mHdmi);
        builder.append("}");
        return builder.toString();
    }

}
