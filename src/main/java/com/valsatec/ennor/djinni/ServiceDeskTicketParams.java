/*
 * Immutable holder for a log file name and an error code, both strings set once in the
 * constructor. Neither is checked, so null or any text is kept.
 */
package com.valsatec.ennor.djinni;

/**
 * This object holds the params sent to ServiceDesk
 */
public final class ServiceDeskTicketParams {

    public final String mLogFilename;

    public final String mErrorCode;

    public ServiceDeskTicketParams(
            String logFilename,
            String errorCode) {
        this.mLogFilename = logFilename;
        this.mErrorCode = errorCode;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public String getLogFilename() {
        return mLogFilename;
    }

    /**
     * With log name a.log and code 42 this returns
     * ServiceDeskTicketParams{mLogFilename=a.log,mErrorCode=42}.
     */
    @Override
    public String toString() {
        return new StringBuilder("ServiceDeskTicketParams{")
                .append("mLogFilename=")
                .append(mLogFilename)
                .append(",mErrorCode=")
                .append(mErrorCode)
                .append("}")
                .toString();
    }
}
