/*
 * Holds one upgrade notice as seven values: effective and expiry dates kept as strings, a retired
 * flag, a link, and a message id, template and tag. All are fixed at construction and returned
 * unchanged by getters, and toString prints them in declaration order.
 */
package com.valsatec.ennor.djinni;

/** Upgrade Information */
public final class UpgradeInfo {
    /**
     * Effective Date
     */
    public final String mEffectiveDate;

    /**
     * Expiry Date
     */
    public final String mExpiryDate;

    /**
     * Whether or not this upgrade was retired
     */
    public final boolean mIsRetired;

    /**
     * Link
     */
    public final String mLink;

    /**
     * Message ID
     */
    public final String mMessageId;

    /**
     * Message Template
     */
    public final String mMessageTemplate;

    /**
     * Message Tag
     */
    public final String mMessageTag;

    /**
     * Parameter order matches field order; the four strings after isRetired all share one type, so
     * swapping two of them still compiles.
     */
    public UpgradeInfo(
            String effectiveDate,
            String expiryDate,
            boolean isRetired,
            String link,
            String messageId,
            String messageTemplate,
            String messageTag)
    {
        // The dates stay as the strings passed; nothing here parses or compares them, so any
        // format, an empty string or null is kept.
        this.mEffectiveDate = effectiveDate;
        this.mExpiryDate = expiryDate;
        this.mIsRetired = isRetired;
        this.mLink = link;
        this.mMessageId = messageId;
        this.mMessageTemplate = messageTemplate;
        this.mMessageTag = messageTag;
    }

    public String getEffectiveDate() {
        return mEffectiveDate;
    }

    public String getExpiryDate() {
        return mExpiryDate;
    }

    public boolean getIsRetired() {
        return mIsRetired;
    }

    public String getLink() {
        return mLink;
    }

    public String getMessageId() {
        return mMessageId;
    }

    public String getMessageTemplate() {
        return mMessageTemplate;
    }

    public String getMessageTag() {
        return mMessageTag;
    }

    @Override
    public String toString() {
        // A null string prints as null, so an empty link gives mLink= and a missing one gives
        // mLink=null, which keeps the two cases apart in logs.
        StringBuilder builder = new StringBuilder("UpgradeInfo{mEffectiveDate=");
        builder.append(mEffectiveDate);
        builder.append(",mExpiryDate=");
        builder.append(mExpiryDate);
        builder.append(",mIsRetired=");
        builder.append(mIsRetired);
        builder.append(",mLink=");
        builder.append(mLink);
        builder.append(",mMessageId=");
        builder.append(mMessageId);
        builder.append(",mMessageTemplate=");
        builder.append(mMessageTemplate);
        builder.append(",mMessageTag=");
        builder.append(mMessageTag);
        builder.append("}");
        return builder.toString();
    }

}
