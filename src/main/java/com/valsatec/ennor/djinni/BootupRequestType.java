package com.valsatec.ennor.djinni;

/**
 * Selects what a bootup request does with its tokens.
 */
public enum BootupRequestType {
    /**
     * authorize and bootup
     */
    AUTHORIZE,
    /**
     * Bootup with given tokens
     */
    BOOTUP,
    /**
     * Cast token refresh with given tokens
     */
    TOKEN_REFRESH,
}
