/*
 * Callback pair receiving either thumbnail image data or a string error code.
 */
package com.valsatec.ennor.djinni;

public abstract class GetThumbnailResponseHandler {

    public abstract void onSuccess(ThumbnailImageData responseData);

    public abstract void onFailure(String errorCode);
}
