package com.valsatec.ennor.djinni;

/**
 Cast Token request results.
 This is a callback with the results of a token request to the Bootup Service.
  The Cast Token request is for the purpose of obtaining tokens needed to send to a Cast device.
 */
public abstract class CastTokenResponseHandler {
    /**
     Callback on failure.
     */
    public abstract void onError(int errorCode);

    /**
     Callback on success.
     @param token contains the Cast Token
     @param expirationTime contains the time when the token will expire
     */
    public abstract void onSuccess(String token, java.util.Date expirationTime);
}
