/*
 * Zero-argument function that reads the current service token on every invoke. ServiceTokenFetcher
 * passes its shared INSTANCE to TokenRetry.Companion.fetchToken.
 */
package app.util;

import com.valsatec.ennor.djinni.EnnorData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reads the service token from EnnorData.
 */
public final class ServiceTokenGetter extends Lambda<String> implements Function0<String> {

    public static final ServiceTokenGetter INSTANCE = new ServiceTokenGetter();

    @Override
    public String invoke() {
        EnnorData instance = EnnorData.getInstance();
        String serviceToken = instance.getServiceToken();
        return serviceToken;
    }

    public ServiceTokenGetter() {
        // Arity 0, as Function0 needs.
        super(0);
    }

}
