package com.valsatec.ennor.djinni;

/**
 * @brief Contains information about outage
 * <p>
 * The structure is defined to give the client what ever they need to show in the app. The data
 * here is for temporary outages
 */
public final class OutageData {

    /**
     * The title and message are kept as given, with no null check, and toString prints null as
     * "null".
     */
    public final String mTitle;    /* Title of the severity */
    public final String mMessage;  /* Message of the severity */

    /* brief true - for national outage, false for local outage
     */
    public final boolean mIsNationalOutage;

    /**
     * Fields are assigned unchecked; the record cannot be changed after it is built.
     */
    public OutageData(
            String title,
            String message,
            boolean isNationalOutage) {
        this.mTitle = title;
        this.mMessage = message;
        this.mIsNationalOutage = isNationalOutage;
    }

    public boolean getIsNationalOutage() {
        return mIsNationalOutage;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public String toString() {
        return "OutageData{" +
                "mTitle=" + mTitle +
                ",mMessage=" + mMessage +
                ",mIsNationalOutage=" + mIsNationalOutage +
                "}";
    }

}
