package com.valsatec.ennor.djinni;

/**
 * Analytics information related to program that's playing back
 */
    public final class PlaybackAnalyticsProgramInfo {
        /**
         * Fields are stored exactly as passed, with no null checks or trimming, so any field may
         * be null and later readers must allow for that.
         */
        public PlaybackAnalyticsProgramInfo(
                String mProgramTitle,
                String mGenre,
                String mEpisodeTitle,
                String mSeriesId,
                String mFiosId,
                String mActualServiceId,
                String mOriginalAirDate,
                String mEpisodeNumber,
                String mSeasonNumber,
                boolean mFullContent) {
            // Each argument goes straight into a final field, so the object never changes after
            // construction and can be shared between threads.
            this.mProgramTitle = mProgramTitle;
            this.mGenre = mGenre;
            this.mEpisodeTitle = mEpisodeTitle;
            this.mSeriesId = mSeriesId;
            this.mFiosId = mFiosId;
            this.mActualServiceId = mActualServiceId;
            this.mOriginalAirDate = mOriginalAirDate;
            // Episode and season numbers are kept as strings, so no parsing happens here and
            // non-numeric or empty values pass through untouched.
            this.mEpisodeNumber = mEpisodeNumber;
            this.mSeasonNumber = mSeasonNumber;
            // Full content is a primitive boolean, so it always has a value and defaults to
            // nothing but what the caller passed.
            this.mFullContent = mFullContent;
        }

        /**
         * Title for the program
         */
        public final String mProgramTitle;
        public String getProgramTitle() { return mProgramTitle; }

        /**
         * Genre metadata associated with program
         */
        public final String mGenre;
        public String getGenre() { return mGenre; }

        /**
         * Episode Title for program being played back
         */
        public final String mEpisodeTitle;
        public String getEpisodeTitle() { return mEpisodeTitle; }

        /**
         * Series identifier for program being played back
         */
        public final String mSeriesId;
        public String getSeriesId() { return mSeriesId; }

        /**
         * FIOS id of channel playing program
         */
        public final String mFiosId;
        public String getFiosId() { return mFiosId; }

        /**
         * Actual service identifier for the program being played back
         */
        public final String mActualServiceId;
        public String getActualServiceId() { return mActualServiceId; }

        /**
         * Original air date of the program being played back
         */
        public final String mOriginalAirDate;
        public String getOriginalAirDate() { return mOriginalAirDate; }

        /**
         * Episode number of the program being played back
         */
        public final String mEpisodeNumber;
        public String getEpisodeNumber() { return mEpisodeNumber; }

        /**
         * Season number of the program being played
         */
        public final String mSeasonNumber;
        public String getSeasonNumber() { return mSeasonNumber; }

        /**
         * Whether the full content is being played back
         */
        public final boolean mFullContent;
        public boolean getFullContent() { return mFullContent; }

        /**
         * Every field is printed, including identifiers, and null fields appear as the text "null"
         * through string concatenation.
         */
        @Override
        public String toString() {
            // The field order here follows the declaration order, so adding a field means updating
            // the constructor, a getter and this string together.
            return "PlaybackAnalyticsProgramInfo{"
                    + "mProgramTitle=" + mProgramTitle + "," + "mGenre=" + mGenre + "," + "mEpisodeTitle=" + mEpisodeTitle + "," + "mSeriesId=" + mSeriesId + "," + "mFiosId=" + mFiosId + "," + "mActualServiceId=" + mActualServiceId + "," + "mOriginalAirDate=" + mOriginalAirDate + "," + "mEpisodeNumber=" + mEpisodeNumber + "," + "mSeasonNumber=" + mSeasonNumber + "," + "mFullContent=" + mFullContent
                    + "}";
        }
    }
