/*
 * Two ordered steps: SSO_STEP1 has ordinal 0 and SSO_STEP2 has ordinal 1.
 */
package com.valsatec.ennor.djinni;

public enum SsoStep {

    /* Value definition */

    SSO_STEP1,

    SSO_STEP2
}
