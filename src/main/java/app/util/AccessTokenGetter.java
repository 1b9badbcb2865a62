/*
 * Zero-argument function that returns the current access token, read fresh on each invoke.
 * AccessTokenFetcher passes its shared INSTANCE to TokenRetry.Companion.fetchToken.
 */
package app.util;

import com.valsatec.ennor.djinni.EnnorData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reads the access token from EnnorData.
 */
public final class AccessTokenGetter extends Lambda<String> implements Function0<String> {

    public static final AccessTokenGetter INSTANCE = new AccessTokenGetter();


    @Override
    public String invoke() {
        EnnorData instance = EnnorData.getInstance();
        String accessToken = instance.getAccessToken();
        return accessToken;
    }


    public AccessTokenGetter() {
        // Arity 0, matching Function0.
        super(0);
    }


}
