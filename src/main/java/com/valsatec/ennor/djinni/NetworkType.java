/*
 * Lists the four network kinds, NONE included, that monitors and listeners exchange.
 */
package com.valsatec.ennor.djinni;

public enum  NetworkType {
    NONE,
    WIFI,
    CELLULAR,
    ETHERNET,
}
