/*
 * Groups one account-settings, one device-settings and one PIN-attempt object into a single
 * result, which is the value OttSettingsGetAllResponseHandler.onSuccess receives; each part is
 * read through its getter.
 */
package com.valsatec.ennor.djinni;

/**
 * All settings (account, pinAttempts, deviceSettings) for current user
 */
public final class OttSettingsAll {

    public final OttSettingsAccount mAccount;
    public final OttSettingsDevice mDevice;
    public final OttSettingsPinAttempts mPinAttempts;

    public OttSettingsAll(
            OttSettingsAccount account,
            OttSettingsDevice device,
            OttSettingsPinAttempts pinAttempts) {
        this.mAccount = account;
        this.mDevice = device;
        this.mPinAttempts = pinAttempts;
    }

    public OttSettingsAccount getAccount() {
        return mAccount;
    }

    public OttSettingsDevice getDevice() {
        return mDevice;
    }

    public OttSettingsPinAttempts getPinAttempts() {
        return mPinAttempts;
    }

    @Override
    public String toString() {
        // Each part is printed with its own toString, so the output nests the three objects'
        // fields; a null part prints as null.
        return "OttSettingsAll{" +
                "mAccount=" + mAccount +
                ",mDevice=" + mDevice +
                ",mPinAttempts=" + mPinAttempts +
                "}";
    }

}
