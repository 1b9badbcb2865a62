package com.valsatec.ennor.djinni;

/**
 * Defines startup flags used in startup sequence.
 */
public enum StartupFlags {

    /* Value definition */

    DEVICE_TOKEN,

    SERVICE_CONFIG,

    OUTAGE,

    UPGRADE,

    EUM,

    AUTH
}
