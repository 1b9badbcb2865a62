package com.valsatec.ennor.djinni;

/** Informs the client of the result of EAS requests */
public abstract class EasListener {

    /**
     * Notification of a successful EAS event
     *
     * @param type    event type
     */
    public abstract void onSuccess(EasEventType type);

    /**
     * Notification of an unsuccessful EAS event
     *
     * @param type    event type
     */
    public abstract void onFailure(EasEventType type);

}
