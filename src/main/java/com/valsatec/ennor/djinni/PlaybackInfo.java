package com.valsatec.ennor.djinni;

import java.util.ArrayList;
import java.util.Date;

/**
 * Information about the playback
 */
    public final class PlaybackInfo {
        /**
         * Nested info objects and the ratings list are stored by reference, so a caller who later
         * changes the list also changes what this object returns.
         */
        public PlaybackInfo(
                PlaybackType mAssetPlaybackType,
                String mPlaybackId,
                String mTmsId,
                String mUrl,
                String mStreamToken,
                int mGrant,
                Date mRecordingStartTimeStamp,
                long mResumePointSecs,
                long mProgramDurationSecs,
                boolean mAirplayEnabled,
                boolean mDisableAds,
                PlaybackAnalyticsUiInfo mAnalyticsUiInfo,
                PlaybackAnalyticsProgramInfo mAnalyticsProgramInfo,
                PlaybackInfoLive mLiveInfo,
                PlaybackInfoVod mVodInfo,
                boolean mHd,
                int mDvrId,
                ArrayList<String> mRatings,
                String mProgramType) {
            this.mAssetPlaybackType = mAssetPlaybackType;
            this.mPlaybackId = mPlaybackId;
            this.mTmsId = mTmsId;
            this.mUrl = mUrl;
            this.mStreamToken = mStreamToken;
            // Grant is a plain int with no unit stated here, and it is kept as passed.
            this.mGrant = mGrant;
            // The Date is kept by reference and is mutable, so changes made by the caller after
            // construction show through the getter.
            this.mRecordingStartTimeStamp = mRecordingStartTimeStamp;
            // Resume point and duration are both in seconds as longs, so a resume point of 90
            // against a duration of 1800 means playback restarts one and a half minutes into a
            // thirty minute program.
            this.mResumePointSecs = mResumePointSecs;
            this.mProgramDurationSecs = mProgramDurationSecs;
            this.mAirplayEnabled = mAirplayEnabled;
            this.mDisableAds = mDisableAds;
            this.mAnalyticsUiInfo = mAnalyticsUiInfo;
            this.mAnalyticsProgramInfo = mAnalyticsProgramInfo;
            // Live and VOD info are separate references, and this class does not enforce that only
            // the one matching the playback type is set, so either may be null.
            this.mLiveInfo = mLiveInfo;
            this.mVodInfo = mVodInfo;
            this.mHd = mHd;
            this.mDvrId = mDvrId;
            // The same list instance is returned by the getter, so callers that modify it affect
            // every other holder of this object.
            this.mRatings = mRatings;
            this.mProgramType = mProgramType;
        }

        /**
         * Indicates type of playback as per Live, VOD, DVR and so on..
         */
        public final PlaybackType mAssetPlaybackType;
        public PlaybackType getAssetPlaybackType() { return mAssetPlaybackType; }

        /**
         * Playback identifier
         */
        public final String mPlaybackId;
        public String getPlaybackId() { return mPlaybackId; }

        /**
         * TMS id of the program/channel
         */
        public final String mTmsId;
        public String getTmsId() { return mTmsId; }

        /**
         * URL of the asset being streamed
         */
        public final String mUrl;
        public String getUrl() { return mUrl; }

        /**
         * Stream token
         */
        public final String mStreamToken;
        public String getStreamToken() { return mStreamToken; }

        /**
         * Grant time
         */
        public final int mGrant;
        public int getGrant() { return mGrant; }

        /**
         * Timestamp which marks start of the recording
         */
        public final Date mRecordingStartTimeStamp;
        public Date getRecordingStartTimeStamp() { return mRecordingStartTimeStamp; }

        /**
         * Amount of time that the user previously watched in case he or she resumes a program, in seconds
         */
        public final long mResumePointSecs;
        public long getResumePointSecs() { return mResumePointSecs; }

        /**
         * Program Duration in seconds
         */
        public final long mProgramDurationSecs;
        public long getProgramDurationSecs() { return mProgramDurationSecs; }

        /**
         * Depicts if playback is via Airplay
         */
        public final boolean mAirplayEnabled;
        public boolean getAirplayEnabled() { return mAirplayEnabled; }

        /**
         * indicates whether ads are disabled
         */
        public final boolean mDisableAds;
        public boolean getDisableAds() { return mDisableAds; }

        /**
         * UI related information to be passed to tracker
         */
        public final PlaybackAnalyticsUiInfo mAnalyticsUiInfo;
        public PlaybackAnalyticsUiInfo getAnalyticsUiInfo() { return mAnalyticsUiInfo; }

        /**
         * Program related information, to be passed to tracker
         */
        public final PlaybackAnalyticsProgramInfo mAnalyticsProgramInfo;
        public PlaybackAnalyticsProgramInfo getAnalyticsProgramInfo() { return mAnalyticsProgramInfo; }

        /**
         * Information related to Live playback
         */
        public final PlaybackInfoLive mLiveInfo;
        public PlaybackInfoLive getLiveInfo() { return mLiveInfo; }

        /**
         * Information related to VOD playback
         */
        public final PlaybackInfoVod mVodInfo;
        public PlaybackInfoVod getVodInfo() { return mVodInfo; }

        /**
         * Indicates whether the content is HD
         */
        public final boolean mHd;
        public boolean getHd() { return mHd; }

        /**
         * DVR Id value of the playback
         */
        public final int mDvrId;
        public int getDvrId() { return mDvrId; }

        /**
         * List of the ratings for the program
         */
        public final ArrayList<String> mRatings;
        /**
         * The list is returned directly rather than copied.
         */
        public ArrayList<String> getRatings() { return mRatings; }

        /**
         * Type of the program
         */
        public final String mProgramType;
        public String getProgramType() { return mProgramType; }

        /**
         * Nested objects print through their own toString, and the stream token and URL are
         * printed in full.
         */
        @Override
        public String toString() {
            return "PlaybackInfo{"
                    + "mAssetPlaybackType=" + mAssetPlaybackType + "," + "mPlaybackId=" + mPlaybackId + "," + "mTmsId=" + mTmsId + "," + "mUrl=" + mUrl + "," + "mStreamToken=" + mStreamToken + "," + "mGrant=" + mGrant + "," + "mRecordingStartTimeStamp=" + mRecordingStartTimeStamp + "," + "mResumePointSecs=" + mResumePointSecs + "," + "mProgramDurationSecs=" + mProgramDurationSecs + "," + "mAirplayEnabled=" + mAirplayEnabled + "," + "mDisableAds=" + mDisableAds + "," + "mAnalyticsUiInfo=" + mAnalyticsUiInfo + "," + "mAnalyticsProgramInfo=" + mAnalyticsProgramInfo + "," + "mLiveInfo=" + mLiveInfo + "," + "mVodInfo=" + mVodInfo + "," + "mHd=" + mHd + "," + "mDvrId=" + mDvrId + "," + "mRatings=" + mRatings + "," + "mProgramType=" + mProgramType
                    + "}";
        }
    }
