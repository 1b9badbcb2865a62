/*
 * Immutable holder for UI and cast-session analytics of one playback, which PlaybackInfo carries
 * as its analytics UI info. The constructor sets all seven final fields once; the getters and
 * toString only read them, so an instance never changes after construction.
 */
package com.valsatec.ennor.djinni;

/**
 * UI related analytics information for the current playback
 */
    public final class PlaybackAnalyticsUiInfo {
        /**
         * Parameters arrive in field-declaration order and none is checked, so any string argument
         * may be null and is stored as given.
         */
        public PlaybackAnalyticsUiInfo(
                String mLaunchingFrom,
                String mScreenName,
                String mCastDeviceId,
                String mCastDeviceType,
                String mCastSessionId,
                short mRetries,
                boolean mLogPressed) {
            this.mLaunchingFrom = mLaunchingFrom;
            this.mScreenName = mScreenName;
            this.mCastDeviceId = mCastDeviceId;
            this.mCastDeviceType = mCastDeviceType;
            this.mCastSessionId = mCastSessionId;
            // A short holds -32768 to 32767, so a caller with an int count must cast, and a value
            // such as 40000 wraps to -25536.
            this.mRetries = mRetries;
            this.mLogPressed = mLogPressed;
        }

        /**
         * launching screen of player
         */
        public final String mLaunchingFrom;

        public String getLaunchingFrom() { return mLaunchingFrom; }

        /**
         * logical screen name
         */
        public final String mScreenName;

        public String getScreenName() { return mScreenName; }

        /**
         * id of the cast device
         */
        public final String mCastDeviceId;

        public String getCastDeviceId() { return mCastDeviceId; }

        /**
         * type of the cast device
         */
        public final String mCastDeviceType;

        public String getCastDeviceType() { return mCastDeviceType; }

        /**
         * cast session id
         */
        public final String mCastSessionId;

        public String getCastSessionId() { return mCastSessionId; }

        /**
         * number of retries
         */
        public final short mRetries;

        public short getRetries() { return mRetries; }

        /**
         * indicates if log pressed
         */
        public final boolean mLogPressed;

        public boolean getLogPressed() { return mLogPressed; }

        @Override
        public String toString() {
            // String concatenation prints a null field as the text null rather than throwing,
            // giving for example mCastDeviceId=null inside the braces.
            return "PlaybackAnalyticsUiInfo{"
                    + "mLaunchingFrom=" + mLaunchingFrom + "," + "mScreenName=" + mScreenName + "," + "mCastDeviceId=" + mCastDeviceId + "," + "mCastDeviceType=" + mCastDeviceType + "," + "mCastSessionId=" + mCastSessionId + "," + "mRetries=" + mRetries + "," + "mLogPressed=" + mLogPressed
                    + "}";
        }
    }
