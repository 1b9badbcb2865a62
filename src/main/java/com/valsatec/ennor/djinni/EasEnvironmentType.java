package com.valsatec.ennor.djinni;

/**
 * The order of constants defines their ordinal values, so reordering may change what native code
 * receives.
 */
public enum EasEnvironmentType {
    /**
     * production backend
     */
    EAS_PRODUCTION,
    /**
     * Irving backend
     */
    EAS_IRVING,
    /**
     * Waltham backend
     */
    EAS_WALTHAM,
    /**
     * custom entered URL
     */
    EAS_CUSTOM
}
