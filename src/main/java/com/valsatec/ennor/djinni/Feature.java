/*
 * Four named capabilities: download, playback validation, dvr and custom launcher.
 */
package com.valsatec.ennor.djinni;

public enum Feature {
    DOWNLOAD,
    PLAYBACK_VALIDATION,
    DVR,
    CUSTOM_LAUNCHER;
}
