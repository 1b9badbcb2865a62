package com.valsatec.ennor.djinni;

/**
 * Both counts are stored unchecked; nothing here keeps the incorrect count within the total
 * allowed.
 */
public final class OttSettingsPinAttempts {

    public final int mIncorrect;
    public final int mTotalAllowed;

    /**
     * Values are assigned as given, so negative or out-of-order counts pass straight through.
     */
    public OttSettingsPinAttempts(
            int incorrect,
            int totalAllowed) {
        this.mIncorrect = incorrect;
        this.mTotalAllowed = totalAllowed;
    }

    public int getIncorrect() {
        return mIncorrect;
    }

    public int getTotalAllowed() {
        return mTotalAllowed;
    }

    @Override
    public String toString() {
        return "OttSettingsPinAttempts{" +
                "mIncorrect=" + mIncorrect +
                ",mTotalAllowed=" + mTotalAllowed +
                "}";
    }

}
