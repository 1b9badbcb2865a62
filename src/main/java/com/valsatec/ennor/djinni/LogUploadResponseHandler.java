/*
 * Callback receiving upload response text, or a tag and failure message.
 */
package com.valsatec.ennor.djinni;

public abstract class LogUploadResponseHandler {

    public abstract void onSuccess(String responseData);

    public abstract void onFailure(String tag, String message);
}
