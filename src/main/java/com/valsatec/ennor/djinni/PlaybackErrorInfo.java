package com.valsatec.ennor.djinni;

/**
 * Information about an error that occurred during playback
 */
    public final class PlaybackErrorInfo {
        /**
         * The error code object, the two integer codes and the description are stored unchanged,
         * and none is checked for null or range.
         */
        public PlaybackErrorInfo(
                ErrorCode mEnnorErrorCode,
                int mStatusCode,
                int mHydraErrorCode,
                String mErrorDescription,
                String mEum,
                boolean mVmsPlayback) {
            this.mEnnorErrorCode = mEnnorErrorCode;
            this.mStatusCode = mStatusCode;
            // The hydra code is held apart from the status code, so both can be reported side by
            // side for one failure.
            this.mHydraErrorCode = mHydraErrorCode;
            this.mErrorDescription = mErrorDescription;
            this.mEum = mEum;
            this.mVmsPlayback = mVmsPlayback;
        }

        /**
         * Error code corresponding to the erroneous operation as per ennor library
         */
        public final ErrorCode mEnnorErrorCode;
        public ErrorCode getEnnorErrorCode() { return mEnnorErrorCode; }

        /**
         * Status code corresponding to erroneous operation
         */
        public final int mStatusCode;
        public int getStatusCode() { return mStatusCode; }

        /**
         * Error code returned by hydra during operation
         */
        public final int mHydraErrorCode;
        public int getHydraErrorCode() { return mHydraErrorCode; }

        /**
         * One-liner description about nature of the error
         */
        public final String mErrorDescription;
        public String getErrorDescription() { return mErrorDescription; }

        /**
         * EUM error code
         */
        public final String mEum;
        public String getEum() { return mEum; }

        /**
         * Flag indicating VMS playback error
         */
        public final boolean mVmsPlayback;
        public boolean getVmsPlayback() { return mVmsPlayback; }

        /**
         * The output lists every field in declaration order, with a null enum or string printed as
         * "null".
         */
        @Override
        public String toString() {
            return "PlaybackErrorInfo{"
                    + "mEnnorErrorCode=" + mEnnorErrorCode + "," + "mStatusCode=" + mStatusCode + "," + "mHydraErrorCode=" + mHydraErrorCode + "," + "mErrorDescription=" + mErrorDescription + "," + "mEum=" + mEum + "," + "mVmsPlayback=" + mVmsPlayback
                    + "}";
        }
    }
