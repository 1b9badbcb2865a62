/*
 * Gets each Ennor request result; a success passes a null code and message.
 */
package app.crashreport;

import com.valsatec.ennor.djinni.RequestCategory;

public interface ResultListener {
    void onRequestResult(RequestCategory requestCategory, Integer errorCode, String errorMessage);
}
