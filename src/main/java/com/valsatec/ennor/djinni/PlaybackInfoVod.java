package com.valsatec.ennor.djinni;

/**
 * Various fields related to VOD playback
 */
    public final class PlaybackInfoVod {
        /**
         * Every value is stored without checks, so the string fields may be null or empty and the
         * numbers may take any value their types allow.
         */
        public PlaybackInfoVod(
                String mVodType,
                String mContentType,
                String mProductId,
                String mPaid,
                String mProviderId,
                String mBranding,
                String mMediaId,
                String mPurchaseTransactionId,
                String mRentType,
                boolean mRented,
                byte mViewType,
                long mTomatoMeter,
                boolean mUvFlag,
                String mUserId,
                String mRentOwnerDeviceId) {
            this.mVodType = mVodType;
            this.mContentType = mContentType;
            this.mProductId = mProductId;
            // Paid is a string, not a boolean, so callers compare text values and this class does
            // not constrain what they are.
            this.mPaid = mPaid;
            this.mProviderId = mProviderId;
            this.mBranding = mBranding;
            this.mMediaId = mMediaId;
            this.mPurchaseTransactionId = mPurchaseTransactionId;
            this.mRentType = mRentType;
            // Rented is a boolean while rent type is free text, and the class does not check that
            // the two agree.
            this.mRented = mRented;
            // View type is a signed byte, so it holds -128 to 127 and callers passing larger codes
            // must narrow them first.
            this.mViewType = mViewType;
            // The tomato meter is a long with no range check, so values outside any percentage
            // range are kept.
            this.mTomatoMeter = mTomatoMeter;
            this.mUvFlag = mUvFlag;
            this.mUserId = mUserId;
            // User and device ids are printed by toString like every other field.
            this.mRentOwnerDeviceId = mRentOwnerDeviceId;
        }

        /**
         * vod type can be AVOD, SVOD, TVOD and so on
         */
        public final String mVodType;
        public String getVodType() { return mVodType; }

        /**
         * Content type of the asset
         */
        public final String mContentType;
        public String getContentType() { return mContentType; }

        /**
         * Product Id of vod asset
         */
        public final String mProductId;
        public String getProductId() { return mProductId; }

        /**
         * Signifies whether user paid for the item or not
         */
        public final String mPaid;
        public String getPaid() { return mPaid; }

        /**
         * Content provider of the asset
         */
        public final String mProviderId;
        public String getProviderId() { return mProviderId; }

        /**
         * branding of the asset
         */
        public final String mBranding;
        public String getBranding() { return mBranding; }

        /**
         * Media id of the asset
         */
        public final String mMediaId;
        public String getMediaId() { return mMediaId; }

        /**
         * Purchase transaction id of the rented item
         */
        public final String mPurchaseTransactionId;
        public String getPurchaseTransactionId() { return mPurchaseTransactionId; }

        /**
         * Represents rent type acquired from the rent store
         */
        public final String mRentType;
        public String getRentType() { return mRentType; }

        /**
         * Flag which determines whether user rented the asset
         */
        public final boolean mRented;
        public boolean getRented() { return mRented; }

        /**
         * Type of view
         */
        public final byte mViewType;
        public byte getViewType() { return mViewType; }

        /**
         * Tomatometer for the asset
         */
        public final long mTomatoMeter;
        public long getTomatoMeter() { return mTomatoMeter; }

        /**
         * UV flag of the asset
         */
        public final boolean mUvFlag;
        public boolean getUvFlag() { return mUvFlag; }

        /**
         * UserId of the user who has rented the asset
         */
        public final String mUserId;
        public String getUserId() { return mUserId; }

        /**
         * Device Id from which user had rented the asset
         */
        public final String mRentOwnerDeviceId;
        public String getRentOwnerDeviceId() { return mRentOwnerDeviceId; }

        /**
         * Output lists every field in declaration order, and the byte view type prints as a signed
         * decimal number.
         */
        @Override
        public String toString() {
            return "PlaybackInfoVod{"
                    + "mVodType=" + mVodType + "," + "mContentType=" + mContentType + "," + "mProductId=" + mProductId + "," + "mPaid=" + mPaid + "," + "mProviderId=" + mProviderId + "," + "mBranding=" + mBranding + "," + "mMediaId=" + mMediaId + "," + "mPurchaseTransactionId=" + mPurchaseTransactionId + "," + "mRentType=" + mRentType + "," + "mRented=" + mRented + "," + "mViewType=" + mViewType + "," + "mTomatoMeter=" + mTomatoMeter + "," + "mUvFlag=" + mUvFlag + "," + "mUserId=" + mUserId + "," + "mRentOwnerDeviceId=" + mRentOwnerDeviceId
                    + "}";
        }
    }
