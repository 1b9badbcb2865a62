package com.valsatec.ennor.djinni;

/**
 * OttSettingsValidatePinResponseHandler interface to receive a response
 */
public abstract class OttSettingsValidatePinResponseHandler {

    /**
     *  Called on success;
     */
    public abstract void onSuccess();

    /**
     *  Called on failure
     */
    public abstract void onFailure(/*nonnull*/ String errorCode, /*nonnull*/ String errorMessage);

}
