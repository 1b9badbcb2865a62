package com.valsatec.ennor.djinni;

import app.util2.StringHelper;

/**
 * AdsSlotInfo contains information for an individual ads break A
 * break at 300 seconds into content playback, lasting for 15 seconds would be: start_time: 300
 * slot_id: "ORT000000" position: MID slot_duration: 15
 */
public final class AdsSlotInfo {

  /**
   * Playing position for an ad; default is playing position at start of ads
   * break
   */
  public final long mStartTime;

  /**
   * Total duration of an ad; value returned is in milliseconds
   */
  public final long mSlotDuration;

  /**
   * identify ads slot information; this is a sub-type of ads slot; This
   * field value is dependent on the slot value as mentioned below.
   * Possible value for slotID are -
   * 1) OTL000000 to OTL999999; this field only has values if slot value of
   * ad is <Position></Position> 2) OST000000 to OST999999; this field only
   * has values if slot value of ad is <Position></Position> 2) ORT000000
   * to ORT999999; this field only has values if slot value of ad is
   * <Position></Position>
   */
  public final String mSlotId;

  /**
   * Values are stored as given, with no validation of the slotId pattern or units.
   */
  public AdsSlotInfo(
          long startTime,
          long slotDuration,
          String slotId) {
    mStartTime = startTime;
    mSlotDuration = slotDuration;
    mSlotId = slotId;
  }

  public long getSlotDuration() {
    return mSlotDuration;
  }

  public String getSlotId() {
    return mSlotId;
  }

  public long getStartTime() {
    return mStartTime;
  }

  /**
   * Produces, for example, "AdsSlotInfo{mStartTime=300,mSlotDuration=15,mSlotId=ORT000000}".
   */
  @Override
  public String toString() {
    return StringHelper.concatTwoStrings(
            StringHelper.newBuilderWithString("AdsSlotInfo{")
                    .append("mStartTime=").append(mStartTime).append(",")
                    .append("mSlotDuration=").append(mSlotDuration).append(",")
                    .append("mSlotId="),
            mSlotId, "}");
  }
}
