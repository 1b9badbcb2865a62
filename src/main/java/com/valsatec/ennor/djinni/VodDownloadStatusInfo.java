/*
 * Value object carrying the status of one VOD download: the return code, asset id and name, stream
 * token, status text and code, error code, file uri, an eum string and the HDMI grant. Every field
 * is public and final with a matching getter, and toString prints all ten fields in constructor
 * order.
 */
package com.valsatec.ennor.djinni;

/** Contains info relating to the status of a download. */

public final class VodDownloadStatusInfo {

    /** VOD error code */
    public final ErrorCode mReturnCode;
    /** Vod Assetid */
    public final String mAssetId;
    public final String mAssetName;
    /**
     * Token passed in at construction and kept as given.
     */
    public final String mStreamToken;
    /** Download status description */
    public final String mStatusDescription;
    /**
     * Uri of the downloaded file, kept as a plain String and not parsed.
     */
    public final String mDownloadFileUri;
    public final String mEum;
    /** Download status code */
    public final int mStatusCode;
    /** Download error code */
    public final int mErrorCode;
    /** Enable/Disable HDMI */
    public final boolean mHdmiGrant;

    /**
     * Stores each argument as given, with no null checks or validation, so any of the object
     * fields may be null.
     */
    public VodDownloadStatusInfo(
        ErrorCode returnCode,
        String assetId,
        String assetName,
        String streamToken,
        String statusDescription,
        String downloadFileUri,
        String eum,
        int statusCode,
        int errorCode,
        boolean hdmiGrant) {
        this.mReturnCode = returnCode;
        this.mAssetId = assetId;
        this.mAssetName = assetName;
        this.mStreamToken = streamToken;
        this.mStatusDescription = statusDescription;
        this.mDownloadFileUri = downloadFileUri;
        this.mEum = eum;
        // The status and error codes are plain ints, separate from the ErrorCode return code;
        // nothing in this class relates them.
        this.mStatusCode = statusCode;
        this.mErrorCode = errorCode;
        this.mHdmiGrant = hdmiGrant;
    }

    /** VOD error code */
    public ErrorCode getReturnCode() {
        return this.mReturnCode;
    }

    /** Vod Assetid */
    public String getAssetId() {
        return this.mAssetId;
    }

    public String getAssetName() {
        return this.mAssetName;
    }

    public String getStreamToken() {
        return this.mStreamToken;
    }

    /** Download status description */
    public String getStatusDescription() {
        return this.mStatusDescription;
    }

    public String getDownloadFileUri() {
        return this.mDownloadFileUri;
    }

    public String getEum() {
        return this.mEum;
    }

    /** Download status code */
    public int getStatusCode() {
        return this.mStatusCode;
    }

    /** Download error code */
    public int getErrorCode() {
        return this.mErrorCode;
    }

    /** Enable/Disable HDMI */
    public boolean getHdmiGrant() {
        return this.mHdmiGrant;
    }

    @Override
    public String toString() {
        // Fields are joined with commas and no spaces inside braces after the class name, e.g.
        // VodDownloadStatusInfo{mReturnCode=...,mAssetId=...,...,mHdmiGrant=true}.
        return "VodDownloadStatusInfo{"
        + "mReturnCode=" + this.mReturnCode
        + ",mAssetId=" + this.mAssetId
        + ",mAssetName=" + this.mAssetName
        + ",mStreamToken=" + this.mStreamToken
        + ",mStatusDescription=" + this.mStatusDescription
        + ",mDownloadFileUri=" + this.mDownloadFileUri
        + ",mEum=" + this.mEum
        + ",mStatusCode=" + this.mStatusCode
        + ",mErrorCode=" + this.mErrorCode
        + ",mHdmiGrant=" + this.mHdmiGrant
        + "}";
    }

}
