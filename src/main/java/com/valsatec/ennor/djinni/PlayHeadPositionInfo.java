package com.valsatec.ennor.djinni;

/**
 * @brief Play Head Position structure.
 */
public final class PlayHeadPositionInfo {

    /**
     * @brief Start time of the time-line.
     */
    public final long mStartTime;

    /**
     * @brief End time of the time-line.
     */
    public final long mEndTime;

    /**
     * @brief Current play head position.
     */
    public final long mCurrentPosition;

    /**
     * The times are stored unchecked, so nothing keeps the position between the start and end
     * times.
     */
    public PlayHeadPositionInfo(
            long startTime,
            long endTime,
            long currentPosition) {
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        this.mCurrentPosition = currentPosition;
    }

    public long getCurrentPosition() {
        return mCurrentPosition;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public long getStartTime() {
        return mStartTime;
    }

    @Override
    public String toString() {
        return "PlayHeadPositionInfo{" +
                "mStartTime=" + mStartTime +
                ",mEndTime=" + mEndTime +
                ",mCurrentPosition=" + mCurrentPosition +
                "}";
    }

}
