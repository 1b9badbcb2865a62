package com.valsatec.ennor.djinni;

/**
 * Tamper events.
 */
public enum TamperEvent {

    /* Value definition */

    JAILBROKEN,

    RESOURCE_TAMPERED,

    CODE_TAMPERED,

    DEBUGGER,

    HOOK,
}
