package com.valsatec.ennor.djinni;

/** VOD Profile data */

public final class VodProfile {

    /** profile status code */
    public final int mCode;
    /** profile domain */
    public final String mDomain;
    public final boolean mSa;
    /** True TOS Accepted, False TOS not accepted */
    public final boolean mTosAccepted;
    public final boolean mUv;
    /** Profile proposition to allow purchase or not */
    public final boolean mAllowPurchase;

    /**
     * Stores every argument unchanged; domain is not checked and may be null.
     */
    public VodProfile(
        int code,
        String domain,
        boolean sa,
        boolean tosAccepted,
        boolean uv,
        boolean allowPurchase) {
        this.mCode = code;
        this.mDomain = domain;
        this.mSa = sa;
        this.mTosAccepted = tosAccepted;
        this.mUv = uv;
        this.mAllowPurchase = allowPurchase;
    }

    /** profile status code */
    public int getCode() {
        return this.mCode;
    }

    /** profile domain */
    public String getDomain() {
        return this.mDomain;
    }

    public boolean getSa() {
        return this.mSa;
    }

    /** True TOS Accepted, False TOS not accepted */
    public boolean getTosAccepted() {
        return this.mTosAccepted;
    }

    public boolean getUv() {
        return this.mUv;
    }

    /** Profile proposition to allow purchase or not */
    public boolean getAllowPurchase() {
        return this.mAllowPurchase;
    }

    @Override
    public String toString() {
        // Prints every field, so a null domain shows as null.
        return "VodProfile{"
        + "mCode=" + this.mCode
        + ",mDomain=" + this.mDomain
        + ",mSa=" + this.mSa
        + ",mTosAccepted=" + this.mTosAccepted
        + ",mUv=" + this.mUv
        + ",mAllowPurchase=" + this.mAllowPurchase
        + "}";
    }

}
