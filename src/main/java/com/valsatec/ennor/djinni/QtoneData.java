/*
 * Immutable pair of a scrubbable flag and an ad title, set once in the constructor and read
 * through the getters or public fields.
 */
package com.valsatec.ennor.djinni;

/**
 * Qtone specific info
 */
public final class QtoneData {

    public final boolean mScrubbable;

    public final String mAdTitle;

    public QtoneData(
            boolean scrubbable,
            String adTitle) {
        this.mScrubbable = scrubbable;
        this.mAdTitle = adTitle;
    }

    public String getAdTitle() {
        return mAdTitle;
    }

    public boolean getScrubbable() {
        return mScrubbable;
    }

    /**
     * For scrubbable true and title X this yields QtoneData{mScrubbable=true,mAdTitle=X}, and a
     * null title prints as null.
     */
    @Override
    public String toString() {
        return new StringBuilder("QtoneData{")
                .append("mScrubbable=")
                .append(mScrubbable)
                .append(",mAdTitle=")
                .append(mAdTitle)
                .append("}")
                .toString();
    }
}
