package com.valsatec.ennor.djinni;

/**
 * Tamper callback interface.
 */
public abstract class TamperCallback {

    /**
     * Tamper call back.
     * @param te
     * @param isTampered
     */
    public abstract void onTamperEvent(
            TamperEvent te,
            boolean isTampered);
}
