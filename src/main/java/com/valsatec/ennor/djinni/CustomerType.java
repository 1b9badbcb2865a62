package com.valsatec.ennor.djinni;

/**
 * Customer type for video associated with this device.
 *
 * This identifies the type of customer using the video on the device and is used for the purpose
 * of differentiating whether or not the video is being streamed over the wireless or wireline
 * networks.
 */
public enum CustomerType {
    /**
     * For most of the cases where it is not available to distinguish customer type
     */
    NONE,
    /**
     * For video streamed over wireless network
     */
    WIRELESS,
    /**
     * For video streamed over wireline network
     */
    WIRELINE,
}
