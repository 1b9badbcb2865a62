/*
 * Holds the account-level settings: a rating list, three on/off flags and a ratings group. All of
 * them are set once in the constructor and read back through getters or printed by toString.
 */
package com.valsatec.ennor.djinni;

import java.util.ArrayList;

/**
 * Individual setting values at account level
 */
public final class OttSettingsAccount {

    /**
     * The caller's list is stored as given, not copied, so later changes to that list show through
     * getRating; final fixes only the reference.
     */
    public final ArrayList<String> mRating;
    public final boolean mIsParentalEnabled;
    public final boolean mIsPinEnabled;
    public final boolean mIsPurchaseEnabled;
    public final String mRatingsGroup;

    public OttSettingsAccount(
            ArrayList<String> rating,
            boolean isParentalEnabled,
            boolean isPinEnabled,
            boolean isPurchaseEnabled,
            String ratingsGroup) {
        this.mRating = rating;
        this.mIsParentalEnabled = isParentalEnabled;
        this.mIsPinEnabled = isPinEnabled;
        this.mIsPurchaseEnabled = isPurchaseEnabled;
        this.mRatingsGroup = ratingsGroup;
    }

    public ArrayList<String> getRating() {
        return mRating;
    }

    public boolean getIsParentalEnabled() {
        return mIsParentalEnabled;
    }

    public boolean getIsPinEnabled() {
        return mIsPinEnabled;
    }

    public boolean getIsPurchaseEnabled() {
        return mIsPurchaseEnabled;
    }

    public String getRatingsGroup() {
        return mRatingsGroup;
    }

    @Override
    public String toString() {
        // A null list or ratings group prints as the text null through string concatenation rather
        // than throwing.
        return "OttSettingsAccount{" +
                "mRating=" + mRating +
                ",mIsParentalEnabled=" + mIsParentalEnabled +
                ",mIsPinEnabled=" + mIsPinEnabled +
                ",mIsPurchaseEnabled=" + mIsPurchaseEnabled +
                ",mRatingsGroup=" + mRatingsGroup +
                "}";
    }

}
