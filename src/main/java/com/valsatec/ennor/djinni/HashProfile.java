/*
 * Immutable bundle of six hash strings for device, account, profile, circuit, user id and zip. The
 * values are fixed at construction and readable through public final fields or matching getters.
 */
package com.valsatec.ennor.djinni;

public final class HashProfile {

    public final String mDeviceHash;
    public final String mAccountHash;
    public final String mProfileHash;
    public final String mCircuitHash;
    public final String mUserIdHash;
    public final String mZipHash;

    public HashProfile(
            String deviceHash,
            String accountHash,
            String profileHash,
            String circuitHash,
            String userIdHash,
            String zipHash) {
        // No argument is checked, so any field may be null or empty; code reading a hash must
        // allow for that.
        this.mDeviceHash = deviceHash;
        this.mAccountHash = accountHash;
        this.mProfileHash = profileHash;
        this.mCircuitHash = circuitHash;
        this.mUserIdHash = userIdHash;
        this.mZipHash = zipHash;
    }

    public String getDeviceHash() {
        return mDeviceHash;
    }

    public String getAccountHash() {
        return mAccountHash;
    }

    public String getProfileHash() {
        return mProfileHash;
    }

    public String getCircuitHash() {
        return mCircuitHash;
    }

    public String getUserIdHash() {
        return mUserIdHash;
    }

    public String getZipHash() {
        return mZipHash;
    }

    @Override
    public String toString() {
        // Emits every field in declaration order, and a null field prints as the text null, e.g.
        // all-null input gives
        // HashProfile{mDeviceHash=null,mAccountHash=null,mProfileHash=null,mCircuitHash=null,mUserIdHash=null,mZipHash=null}.
        StringBuilder builder = new StringBuilder("HashProfile{");
        builder.append("mDeviceHash=");
        builder.append(mDeviceHash);
        builder.append(",mAccountHash=");
        builder.append(mAccountHash);
        builder.append(",mProfileHash=");
        builder.append(mProfileHash);
        builder.append(",mCircuitHash=");
        builder.append(mCircuitHash);
        builder.append(",mUserIdHash=");
        builder.append(mUserIdHash);
        builder.append(",mZipHash=");
        builder.append(mZipHash);
        builder.append("}");
        return builder.toString();
    }

}
