/*
 * Carries two byte codes, a resolution type and a preferred audio language, fixed at construction
 * and readable through getters.
 */
package com.valsatec.ennor.djinni;

/** Transcoding information */
public final class TranscodingInfo {
    /**
     * Resolution type
     */
    public final byte mResolutionType;

    /**
     * Preferred audio language
     */
    public final byte mAudioLanguage;

    public TranscodingInfo(
            byte resolutionType,
            byte audioLanguage)
    {
        this.mResolutionType = resolutionType;
        this.mAudioLanguage = audioLanguage;
    }

    public byte getResolutionType() {
        return mResolutionType;
    }

    public byte getAudioLanguage() {
        return mAudioLanguage;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("TranscodingInfo{mResolutionType=");
        // Bytes print as signed decimals, so a code stored as 0xFF shows as -1.
        builder.append(mResolutionType);
        builder.append(",mAudioLanguage=");
        builder.append(mAudioLanguage);
        builder.append("}");
        return builder.toString();
    }

}
