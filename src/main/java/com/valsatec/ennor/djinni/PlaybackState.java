package com.valsatec.ennor.djinni;

/**
 * States of a playback session
 */
    public enum PlaybackState {
        /**
         * Playback Session initiated
         */
        INITIATED,

        /**
         * Buffer starts, initial buffer or mid-stream
         */
        BUFFER_STARTED,

        /**
         * Playback Session started fresh or resumed
         */
        PLAYING,

        /**
         * Playback Session paused
         */
        PAUSED,

        /**
         * Playback Session stopped
         */
        STOPPED,

        /**
         * EAS alert in progress
         */
        EAS_IN_PROGRESS,

        /**
         * Error occurred
         */
        ERROR;

        /**
         * Constants carry no data, so this constructor takes no arguments and does no work.
         */
        PlaybackState() {
        }
    }
