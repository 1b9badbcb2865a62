package com.valsatec.ennor.djinni;

/**
 * OttSettingsSetResponseHandler interface to receive a response
 */
public abstract class OttSettingsSetResponseHandler {

    /**
     *  Called on success;
     */
    public abstract void onSuccess();

    /**
     *  Called on failure
     */
    public abstract void onFailure(/*nonnull*/ String errorCode, /*nonnull*/ String errorMessage);

}
