/*
 * Groups the thumbnail details for one asset: an id, a slice count, two durations, a thumbnail
 * prefix and a list of ThumbData entries. Values are stored as passed and read back through
 * getters, and toString also prints each list entry.
 */
package com.valsatec.ennor.djinni;

import java.util.ArrayList;

/**thumbnail image data**/
public final class ThumbnailImageData {
    
    public final String mAssetId;

    public final int mMaxSlice;

    public final double mAssetDuration;

    public final double mSliceDuration;

    public final String mThumbPrefix;

    public final ArrayList<ThumbData> mThumbs;

    public ThumbnailImageData(
            String assetId,
            int maxSlice,
            double assetDuration,
            double sliceDuration,
            String thumbPrefix,
            ArrayList<ThumbData> thumbs)
    {
        this.mAssetId = assetId;
        this.mMaxSlice = maxSlice;
        this.mAssetDuration = assetDuration;
        this.mSliceDuration = sliceDuration;
        this.mThumbPrefix = thumbPrefix;
        // Keeps the caller's list itself, not a copy, so later changes made through either
        // reference, or through getThumbs, show up here.
        this.mThumbs = thumbs;
    }

    public String getAssetId() {
        return mAssetId;
    }

    public int getMaxSlice() {
        return mMaxSlice;
    }

    public double getAssetDuration() {
        return mAssetDuration;
    }

    public double getSliceDuration() {
        return mSliceDuration;
    }

    public String getThumbPrefix() {
        return mThumbPrefix;
    }

    public ArrayList<ThumbData> getThumbs() {
        return mThumbs;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ThumbnailImageData{mAssetId=");
        builder.append(mAssetId);
        builder.append(",mMaxSlice=");
        builder.append(mMaxSlice);
        builder.append(",mAssetDuration=");
        // Doubles print in Java's default form, so a duration of 120 appears as 120.0.
        builder.append(mAssetDuration);
        builder.append(",mSliceDuration=");
        builder.append(mSliceDuration);
        builder.append(",mThumbPrefix=");
        builder.append(mThumbPrefix);
        builder.append(",mThumbs=");
        // ArrayList.toString prints the entries in order through ThumbData.toString, as
        // [ThumbData{...}, ThumbData{...}]; a null list prints as null.
        builder.append(mThumbs);
        builder.append("}");
        return builder.toString();
    }

}
