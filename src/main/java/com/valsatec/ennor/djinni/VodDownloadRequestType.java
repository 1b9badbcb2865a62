/*
 * Ten request kinds; ordinal() runs from 0 for NONE to 9 for DELETE_LICENSE.
 */
package com.valsatec.ennor.djinni;

/** VOD download request type */
public enum VodDownloadRequestType {
    NONE,
    START_DOWNLOAD,
    PAUSE_DOWNLOAD,
    RESUME_DOWNLOAD,
    DELETE_DOWNLOAD,
    ACQUIRE_TOKEN,
    ACQUIRE_SLOT,
    DELETE_SLOT,
    ACQUIRE_LICENSE,
    DELETE_LICENSE
}
