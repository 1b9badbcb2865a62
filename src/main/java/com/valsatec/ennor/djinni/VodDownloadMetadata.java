/*
 * Carries the details that VodDownloadManager's start, resume, delete, slot and license calls
 * receive, as fifteen fields: ten strings, a byte view type, a rented flag, an int grant and two
 * long durations. Values are stored as given with no checks and printed in declaration order by
 * toString.
 */
package com.valsatec.ennor.djinni;

/** Download metadata */
public final class VodDownloadMetadata {
    public final String mAssetName;

    public final String mAssetId;

    public final String mProductId;

    /**
     * The purchase and product ids are Strings here, while VodDownloadListener reports
     * purchaseTxnId and, in onDownloadProgress, productId as longs, so values crossing between
     * them need converting.
     */
    public final String mPurchaseTransactionId;

    public final String mVodType;

    public final String mProviderId;

    public final String mMediaId;

    public final String mUrl;

    /**
     * A byte, so values above 127 wrap to negatives and print that way in toString.
     */
    public final byte mViewType;

    /**
     * mRented and mRentalDuration are stored independently; a false flag with a non-zero rental
     * duration is accepted.
     */
    public final boolean mRented;

    public final String mBranding;

    public final String mStreamToken;

    public final int mGrant;

    /**
     * Both durations are longs with no unit stated here; nothing checks that they are
     * non-negative.
     */
    public final long mPlaybackDuration;

    public final long mRentalDuration;

    /**
     * Ten String parameters sit among the fifteen, so swapping two of them compiles silently; keep
     * call sites in field order.
     */
    public VodDownloadMetadata(
            String assetName,
            String assetId,
            String productId,
            String purchaseTransactionId,
            String vodType,
            String providerId,
            String mediaId,
            String url,
            byte viewType,
            boolean rented,
            String branding,
            String streamToken,
            int grant,
            long playbackDuration,
            long rentalDuration)
    {
        this.mAssetName = assetName;
        this.mAssetId = assetId;
        this.mProductId = productId;
        this.mPurchaseTransactionId = purchaseTransactionId;
        this.mVodType = vodType;
        this.mProviderId = providerId;
        this.mMediaId = mediaId;
        this.mUrl = url;
        this.mViewType = viewType;
        this.mRented = rented;
        this.mBranding = branding;
        this.mStreamToken = streamToken;
        this.mGrant = grant;
        this.mPlaybackDuration = playbackDuration;
        this.mRentalDuration = rentalDuration;
    }

    /**
     * Getters run alphabetically, not in field order.
     */
    public String getAssetId() {
        return mAssetId;
    }

    public String getAssetName() {
        return mAssetName;
    }

    public String getBranding() {
        return mBranding;
    }

    public int getGrant() {
        return mGrant;
    }

    public String getMediaId() {
        return mMediaId;
    }

    public long getPlaybackDuration() {
        return mPlaybackDuration;
    }

    public String getProductId() {
        return mProductId;
    }

    public String getProviderId() {
        return mProviderId;
    }

    public String getPurchaseTransactionId() {
        return mPurchaseTransactionId;
    }

    public long getRentalDuration() {
        return mRentalDuration;
    }

    public boolean getRented() {
        return mRented;
    }

    public String getStreamToken() {
        return mStreamToken;
    }

    public String getUrl() {
        return mUrl;
    }

    public byte getViewType() {
        return mViewType;
    }

    public String getVodType() {
        return mVodType;
    }

    @Override
    public String toString() {
        // Output starts VodDownloadMetadata{mAssetName=...,mAssetId=... and ends
        // ,mPlaybackDuration=0,mRentalDuration=0}; null strings print as null.
        StringBuilder builder = new StringBuilder("VodDownloadMetadata{mAssetName=");
        builder.append(mAssetName);
        builder.append(",mAssetId=");
        builder.append(mAssetId);
        builder.append(",mProductId=");
        builder.append(mProductId);
        builder.append(",mPurchaseTransactionId=");
        builder.append(mPurchaseTransactionId);
        builder.append(",mVodType=");
        builder.append(mVodType);
        builder.append(",mProviderId=");
        builder.append(mProviderId);
        builder.append(",mMediaId=");
        builder.append(mMediaId);
        builder.append(",mUrl=");
        builder.append(mUrl);
        builder.append(",mViewType=");
        builder.append(mViewType);
        builder.append(",mRented=");
        builder.append(mRented);
        builder.append(",mBranding=");
        builder.append(mBranding);
        builder.append(",mStreamToken=");
        builder.append(mStreamToken);
        builder.append(",mGrant=");
        builder.append(mGrant);
        builder.append(",mPlaybackDuration=");
        builder.append(mPlaybackDuration);
        builder.append(",mRentalDuration=");
        builder.append(mRentalDuration);
        builder.append("}");
        return builder.toString();
    }

}
