/*
 * Callback receiving an archive's zip path, or a tag and failure message.
 */
package com.valsatec.ennor.djinni;

public abstract class LogArchiveResultHandler {

    public abstract void onSuccess(String zipPath);

    public abstract void onFailure(String tag, String message);
}
