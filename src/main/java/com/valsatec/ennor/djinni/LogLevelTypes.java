/*
 * Three named log levels, ordered default, verbose, then detail by ordinal.
 */
package com.valsatec.ennor.djinni;

public enum LogLevelTypes {
    LOGLEVEL_DEFAULT,
    LOGLEVEL_VERBOSE,
    LOGLEVEL_DETAIL;
}
