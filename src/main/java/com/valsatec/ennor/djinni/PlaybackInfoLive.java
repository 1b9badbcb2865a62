package com.valsatec.ennor.djinni;

/**
 * Various fields related to live playback
 */
    public final class PlaybackInfoLive {
        /**
         * Values are stored unchanged, and the end time is a raw long whose unit is not fixed by
         * this class.
         */
        public PlaybackInfoLive(
                String mProgramServiceId,
                long mChannelNum,
                long mProgramEndTime,
                boolean mOwnedAndOperatedChannel,
                boolean mPlayOnVms,
                boolean mIsOttAllowed,
                boolean mLocalChannel,
                boolean mOohChannel,
                String mCallSign) {
            this.mProgramServiceId = mProgramServiceId;
            // Channel number is a long, so numbers with leading zeros cannot be represented and no
            // range is checked.
            this.mChannelNum = mChannelNum;
            this.mProgramEndTime = mProgramEndTime;
            this.mOwnedAndOperatedChannel = mOwnedAndOperatedChannel;
            // The VMS, OTT, local and out-of-home flags are independent booleans, and no
            // combination is rejected here.
            this.mPlayOnVms = mPlayOnVms;
            this.mIsOttAllowed = mIsOttAllowed;
            this.mLocalChannel = mLocalChannel;
            this.mOohChannel = mOohChannel;
            // The call sign may be null or empty because it is copied as given.
            this.mCallSign = mCallSign;
        }

        /**
         * Service id of the channel being played back
         */
        public final String mProgramServiceId;
        public String getProgramServiceId() { return mProgramServiceId; }

        /**
         * Channel number of the channel being played back
         */
        public final long mChannelNum;
        public long getChannelNum() { return mChannelNum; }

        /**
         * End time of the current program
         */
        public final long mProgramEndTime;
        public long getProgramEndTime() { return mProgramEndTime; }

        /**
         * Indicates whether the channel being played back is an owned and operated channel
         */
        public final boolean mOwnedAndOperatedChannel;
        public boolean getOwnedAndOperatedChannel() { return mOwnedAndOperatedChannel; }

        /**
         * Indicates whether the content is to be played by VMS or not. True -> via VMS
         */
        public final boolean mPlayOnVms;
        public boolean getPlayOnVms() { return mPlayOnVms; }

        /**
         * Indicates whether the channel is eligible to be viewed via Ott
         */
        public final boolean mIsOttAllowed;
        public boolean getIsOttAllowed() { return mIsOttAllowed; }

        /**
         * indicates whether the channel belongs to local market or not
         */
        public final boolean mLocalChannel;
        public boolean getLocalChannel() { return mLocalChannel; }

        /**
         * Indicates whether the channel is an out of home channel
         */
        public final boolean mOohChannel;
        public boolean getOohChannel() { return mOohChannel; }

        /**
         * Indicates the callsign (aka short name) of channel
         */
        public final String mCallSign;
        public String getCallSign() { return mCallSign; }

        /**
         * All fields are printed in declaration order, with a null service id or call sign shown
         * as "null".
         */
        @Override
        public String toString() {
            return "PlaybackInfoLive{"
                    + "mProgramServiceId=" + mProgramServiceId + "," + "mChannelNum=" + mChannelNum + "," + "mProgramEndTime=" + mProgramEndTime + "," + "mOwnedAndOperatedChannel=" + mOwnedAndOperatedChannel + "," + "mPlayOnVms=" + mPlayOnVms + "," + "mIsOttAllowed=" + mIsOttAllowed + "," + "mLocalChannel=" + mLocalChannel + "," + "mOohChannel=" + mOohChannel + "," + "mCallSign=" + mCallSign
                    + "}";
        }
    }
