package com.valsatec.ennor.djinni;

import java.util.ArrayList;

/**
 * OttSettingsGetAllResponseHandler interface to receive a response
 */
public abstract class OttSettingsGetAllResponseHandler {

    /**
     *  Called on success with the settings result
     * @param all OttSettingsAll
     */
    public abstract void onSuccess(/*nonnull*/ OttSettingsAll all);

    /**
     *  Called on failure
     * @param errorCode String
     * @param errorMessage String
     */
    public abstract void onFailure(/*nonnull*/ String errorCode, /*nonnull*/ String errorMessage);

    /**
     * Callback to client-app when parental enabled setting change in Cloud detected
     * @param enabled boolean
     */
    public abstract void onParentalEnabledChanged(boolean enabled);

    /**
     * Callback to client-app when pin enabled setting change in Cloud detected
     * @param enabled boolean
     */
    public abstract void onPinEnabledChanged(boolean enabled);

    /**
     * Callback to client-app when purchase enabled setting change in Cloud detected
     * @param enabled boolean
     */
    public abstract void onPurchaseEnabledChanged(boolean enabled);

    /**
     * Callback to client-app when ratings enabled setting change in Cloud detected
     * @param ratings ArrayList<String>
     * @param ratingsGroup String
     */
    public abstract void onRatingsChanged(ArrayList<String> ratings,/*nonnull*/ String ratingsGroup);

    /**
     * Callback to client-app when device settings enabled setting change in Cloud detected
     * @param deviceSettings OttSettingsDevice
     */
    public abstract void onDeviceSettingsChanged(/*nonnull*/ OttSettingsDevice deviceSettings);
}
