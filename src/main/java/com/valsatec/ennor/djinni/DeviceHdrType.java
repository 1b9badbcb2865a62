package com.valsatec.ennor.djinni;

/**
 * Possible HDR types supported by a TV.
 */
public enum DeviceHdrType {
    /**
     * Native code maps values by ordinal, so keep the order when adding types.
     */
    NONE,
    DOLBY_VISION,
    HDR0,
    HLG,
    HDR10_PLUS,
}
