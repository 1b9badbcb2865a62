package com.valsatec.ennor.djinni;

/**
 * An enum that defines categories of web requests.
 */
public enum RequestCategory {

    /* Value definition */

    DEVICE_TOKEN,

    SERVICE_CONFIG,

    APP_RETIRED,

    LOCATION_STATUS,

    OUTAGE_CHECK,

    UPGRADE_CHECK,

    EUM_DOWNLOAD,

    LOGIN,

    AUTHORIZE,

    BOOTUP,

    CATALOG_DOWNLOAD,

    CATALOG_REFRESH,

    ACCESS_TOKEN,

    ENNOR_READY
}
