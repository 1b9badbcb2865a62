package com.valsatec.ennor.djinni;

/**
 * Device form factor as it relates to the DPI required for a given device.
 *
 * This helps to differentiate one device from another by identifying the class of device.
 * The main relevance of this is for categorizing the screen real estate more concisely than just
 * providing a device OS version string.
 */
public enum DeviceFormFactor {
    /**
     * Catch all failover type
     */
    UNKNOWN,
    /**
     * Small screen real estate.
     */
    PHONE,
    /**
     * Medium screen real estate.
     */
    TABLET,
    /**
     * Large screen real estate.
     */
    TV,
}
