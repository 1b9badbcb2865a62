/*
 * Carries one program's description as an immutable record. The constructor takes all 23 values in
 * one fixed order and stores each in a public final field, and every getter returns its field
 * unchanged. Nothing is validated, converted or defaulted, so null strings and any long or boolean
 * values pass straight through. The two lists are kept as the references passed in, so the record
 * is immutable only at the field level. toString prints every field in declaration order.
 */
package com.valsatec.ennor.djinni;

import java.util.ArrayList;

/**
 * Holds the program information
 */
public final class ProgramInfo {

    /**
     * Fields are public and final, so callers may read them directly or through the getters and
     * get the same value either way.
     */
    public final String mProgramType;

    public final String mChannelId;

    public final String mProgramId;

    public final String mServiceId;

    public final String mTitle;

    public final String mDesc;

    public final String mEpisodeTitle;

    public final String mSeriesName;

    /**
     * Release year, episode number and season number are held as strings, so no numeric range or
     * format is enforced and any text is kept as given.
     */
    public final String mReleaseYear;

    public final String mEpisodeNumber;

    public final String mSeasonNumber;

    public final String mCsm;

    public final String mFiosId;

    public final String mSeriesId;

    /**
     * Stored as the caller's list reference, not a copy, so adding to or clearing that list later
     * changes what this object reports through its getter and toString.
     */
    public final ArrayList<String> mParentalRatings;

    public final ArrayList<String> mGerne;

    /**
     * The long fields get no checks, so a start time later than the end time, or a negative
     * channel number, is stored as is.
     */
    public final long mTomatoRating;

    public final long mChannelNumber;

    public final long mStartTime;

    public final long mEndTime;

    public final long mOffset;

    public final boolean mUvFlag;

    public final boolean mNewEpisode;

    /**
     * Arguments are positional and many share a type, so swapping two String or two long arguments
     * still compiles but silently swaps fields. Each argument must line up with the field of the
     * same name assigned below.
     */
    public ProgramInfo(
            String programType,
            String channelId,
            String programId,
            String serviceId,
            String title,
            String desc,
            String episodeTitle,
            String seriesName,
            String releaseYear,
            String episodeNumber,
            String seasonNumber,
            String csm,
            String fiosId,
            String seriesId,
            ArrayList<String> parentalRatings,
            ArrayList<String> gerne,
            long tomatoRating,
            long channelNumber,
            long startTime,
            long endTime,
            long offset,
            boolean uvFlag,
            boolean newEpisode) {
        this.mProgramType = programType;
        this.mChannelId = channelId;
        this.mProgramId = programId;
        this.mServiceId = serviceId;
        this.mTitle = title;
        this.mDesc = desc;
        this.mEpisodeTitle = episodeTitle;
        this.mSeriesName = seriesName;
        this.mReleaseYear = releaseYear;
        this.mEpisodeNumber = episodeNumber;
        this.mSeasonNumber = seasonNumber;
        this.mCsm = csm;
        this.mFiosId = fiosId;
        this.mSeriesId = seriesId;
        this.mParentalRatings = parentalRatings;
        this.mGerne = gerne;
        this.mTomatoRating = tomatoRating;
        this.mChannelNumber = channelNumber;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        this.mOffset = offset;
        this.mUvFlag = uvFlag;
        this.mNewEpisode = newEpisode;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public long getChannelNumber() {
        return mChannelNumber;
    }

    public String getCsm() {
        return mCsm;
    }

    public String getDesc() {
        return mDesc;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public String getEpisodeNumber() {
        return mEpisodeNumber;
    }

    public String getEpisodeTitle() {
        return mEpisodeTitle;
    }

    public String getFiosId() {
        return mFiosId;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it also changes this object's
     * state.
     */
    public ArrayList<String> getGerne() {
        return mGerne;
    }

    /**
     * Boolean getters use the get prefix rather than is, the same as getUvFlag.
     */
    public boolean getNewEpisode() {
        return mNewEpisode;
    }

    public long getOffset() {
        return mOffset;
    }

    /**
     * Like getGerne, this hands out the shared list, not a copy.
     */
    public ArrayList<String> getParentalRatings() {
        return mParentalRatings;
    }

    public String getProgramId() {
        return mProgramId;
    }

    public String getProgramType() {
        return mProgramType;
    }

    public String getReleaseYear() {
        return mReleaseYear;
    }

    public String getSeasonNumber() {
        return mSeasonNumber;
    }

    public String getSeriesId() {
        return mSeriesId;
    }

    public String getSeriesName() {
        return mSeriesName;
    }

    public String getServiceId() {
        return mServiceId;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public String getTitle() {
        return mTitle;
    }

    public long getTomatoRating() {
        return mTomatoRating;
    }

    public boolean getUvFlag() {
        return mUvFlag;
    }

    /**
     * Builds one line from every field in declaration order, separated by commas with no spaces.
     * Null strings print as null, and lists print in ArrayList form, for example [A, B] for two
     * items. For channelNumber 5 and startTime 100 the output contains ,mChannelNumber=5 and
     * ,mStartTime=100.
     */
    @Override
    public String toString() {
        return new StringBuilder("ProgramInfo{")
                .append("mProgramType=")
                .append(mProgramType)
                .append(",mChannelId=")
                .append(mChannelId)
                .append(",mProgramId=")
                .append(mProgramId)
                .append(",mServiceId=")
                .append(mServiceId)
                .append(",mTitle=")
                .append(mTitle)
                .append(",mDesc=")
                .append(mDesc)
                .append(",mEpisodeTitle=")
                .append(mEpisodeTitle)
                .append(",mSeriesName=")
                .append(mSeriesName)
                .append(",mReleaseYear=")
                .append(mReleaseYear)
                .append(",mEpisodeNumber=")
                .append(mEpisodeNumber)
                .append(",mSeasonNumber=")
                .append(mSeasonNumber)
                .append(",mCsm=")
                .append(mCsm)
                .append(",mFiosId=")
                .append(mFiosId)
                .append(",mSeriesId=")
                .append(mSeriesId)
                .append(",mParentalRatings=")
                .append(mParentalRatings)
                .append(",mGerne=")
                .append(mGerne)
                .append(",mTomatoRating=")
                .append(mTomatoRating)
                .append(",mChannelNumber=")
                .append(mChannelNumber)
                .append(",mStartTime=")
                .append(mStartTime)
                .append(",mEndTime=")
                .append(mEndTime)
                .append(",mOffset=")
                .append(mOffset)
                .append(",mUvFlag=")
                .append(mUvFlag)
                .append(",mNewEpisode=")
                .append(mNewEpisode)
                .append("}")
                .toString();
    }
}
