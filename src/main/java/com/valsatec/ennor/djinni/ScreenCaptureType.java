package com.valsatec.ennor.djinni;

/**
 * Screen Capture Type
 */
public enum ScreenCaptureType {

    /* Value definition */

    /**
     * no media output.
     */
    NONE,

    /**
     * hdmi output.
     */
    HDMI,

    /**
     * airplay output.
     */
    AIRPLAY,

    /**
     * other type
     */
    OTHERS
}
