/*
 * Holds sign-in data as immutable strings for the user name, access token, refresh token and token
 * expiry, plus one boolean flag. Nothing is parsed, so the expiry stays text and is never compared
 * against a clock here.
 */
package com.valsatec.ennor.djinni;

/**
 * The SSO information is defines as a struct type which contains information provided by SSO provider.
 */
public final class SsoInfo {

    public final String mUserName;

    public final String mAccessToken;

    public final String mRefreshToken;

    public final String mAccessTokenExpiry;

    public final boolean mIsDgf;

    public SsoInfo(
            String userName,
            String accessToken,
            String refreshToken,
            String accessTokenExpiry,
            boolean isDgf) {
        // The first four arguments are all strings, so swapping two of them compiles and silently
        // mixes up the stored tokens.
        this.mUserName = userName;
        this.mAccessToken = accessToken;
        this.mRefreshToken = refreshToken;
        this.mAccessTokenExpiry = accessTokenExpiry;
        this.mIsDgf = isDgf;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getAccessTokenExpiry() {
        return mAccessTokenExpiry;
    }

    public boolean getIsDgf() {
        return mIsDgf;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public String getUserName() {
        return mUserName;
    }

    /**
     * Prints every field in full, including both tokens. For user u and access token t the output
     * begins SsoInfo{mUserName=u,mAccessToken=t.
     */
    @Override
    public String toString() {
        return new StringBuilder("SsoInfo{")
                .append("mUserName=")
                .append(mUserName)
                .append(",mAccessToken=")
                .append(mAccessToken)
                .append(",mRefreshToken=")
                .append(mRefreshToken)
                .append(",mAccessTokenExpiry=")
                .append(mAccessTokenExpiry)
                .append(",mIsDgf=")
                .append(mIsDgf)
                .append("}")
                .toString();
    }
}
