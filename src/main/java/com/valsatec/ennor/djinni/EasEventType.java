package com.valsatec.ennor.djinni;

/**
 * Ordinal order may matter across the native boundary, so append new constants rather than
 * reordering.
 */
public enum EasEventType {
    /**
     * EAS has been started
     */
    EAS_START_EVENT,
    /**
     * EAS has ended
     */
    EAS_END_EVENT
}
