package com.valsatec.ennor.djinni;

import app.util2.StringHelper;

/**
 * AdsDetail contains information for an individual ad within an ad break
 */
public final class AdsDetail {

  /**
   * identify ads slot information; mSlot is the type of ad; can be pre or mid or post
   */
  public final String mSlot;

  /**
   * Playing position for an ad; default is playing position at start of ads
   */
  public final long mStartTime;

  /**
   * Playing position for an ad; default is playing position at end of ads
   */
  public final long mEndTime;

  /**
   * Total duration of an ads; value returned is in milliseconds
   */
  public final long mDuration;

  /**
   * a comma separated value of up to four URLs that identifies the URL called by the player when
   * it displays an ad. While it is possible to provide a URL here and have clicks correctly
   * tracked, it is also acceptable to provide an "empty" string. In that case, you should expect
   * the player to always send a (proxy) URL that points to the mobile services backend.
   */
  public final String mClicks;

  /**
   * campaign Id
   */
  public final String mCampaignId;

  /**
   * Times are not checked here. Nothing forces startTime <= endTime or duration == endTime -
   * startTime.
   */
  public AdsDetail(
          String slot,
          long startTime,
          long endTime,
          long duration,
          String clicks,
          String campaignId) {
    mSlot = slot;
    mStartTime = startTime;
    mEndTime = endTime;
    mDuration = duration;
    mClicks = clicks;
    mCampaignId = campaignId;
  }

  public String getCampaignId() {
    return mCampaignId;
  }

  public String getClicks() {
    return mClicks;
  }

  public long getDuration() {
    return mDuration;
  }

  public long getEndTime() {
    return mEndTime;
  }

  public String getSlot() {
    return mSlot;
  }

  public long getStartTime() {
    return mStartTime;
  }

  /**
   * Produces, for example, "AdsDetail{mSlot=mid,mStartTime=300,...,mCampaignId=c1}". Null fields
   * print as "null".
   */
  @Override
  public String toString() {
    // The last field and the closing brace are appended through StringHelper, not the builder.
    return StringHelper.concatTwoStrings(
            StringHelper.newBuilderWithString("AdsDetail{")
                    .append("mSlot=").append(mSlot).append(",")
                    .append("mStartTime=").append(mStartTime).append(",")
                    .append("mEndTime=").append(mEndTime).append(",")
                    .append("mDuration=").append(mDuration).append(",")
                    .append("mClicks=").append(mClicks).append(",")
                    .append("mCampaignId="),
            mCampaignId, "}");
  }
}
