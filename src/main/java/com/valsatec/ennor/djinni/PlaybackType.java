package com.valsatec.ennor.djinni;

/**
 * Indicates type of content playback.
 */
    public enum PlaybackType {
        /**
         * Playback type is none
         */
        NONE,

        /**
         * Current playback type is live stream
         */
        LIVE_STREAM,

        /**
         * Current playback type is live vms stream
         */
        LIVE_VMS_STREAM,

        /**
         * Current playback type is dvr stream
         */
        DVR_STREAM,

        /**
         * Current playback type is vod stream
         */
        VOD_STREAM,

        /**
         * Current playback type is Local vod stream
         */
        LOCAL_VOD_STREAM,

        /**
         * Current playback type is vod trailer stream
         */
        VOD_TRAILER_STREAM,

        /**
         * Current playback type for EAS (Emergency Alert System) Stream
         */
        EAS_STREAM,

        /**
         * Current playback for clear program stream
         */
        CLEAR_STREAM;

        /**
         * The enum ordinal follows declaration order, so inserting a constant in the middle shifts
         * the ordinal of every later constant.
         */
        PlaybackType() {
        }
    }
