package com.valsatec.ennor.djinni;

/** Keys for different purposes */
public enum EncryptionKey {
    /** test key */
    TEST,
    /** app key */
    APP,
    /** Camel key */
    CAMEL,
    /** Key for sending crash logs (dev) */
    CRASH_DEV,
    /** Key for sending crash logs (prod) */
    CRASH_PROD
}
