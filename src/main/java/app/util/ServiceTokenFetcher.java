/*
 * Suspend lambda that yields a service token from the EnnorData singleton. When the stored token
 * is empty, it falls back to TokenRetry.Companion.fetchToken with ServiceTokenGetter.INSTANCE as
 * the source.
 */
package app.util;

import com.valsatec.ennor.djinni.EnnorData;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that returns the service token for API calls.
 */
@DebugMetadata(c = "com.pelvatix.streamtv.sdk.common.utils.APIUtil$Companion$getServiceToken$1", f = "APIUtil.kt", l = {}, m = "invokeSuspend")
public final class ServiceTokenFetcher extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super String>, Object> {


    public CoroutineScope scope;

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super String> completion) {
        // A fresh instance is built for each call and run at once, because the body has no
        // suspension points of its own.
        ServiceTokenFetcher fetcher = new ServiceTokenFetcher(completion);
        fetcher.scope = coroutineScope;
        return fetcher.invokeSuspend(Unit.INSTANCE);
    }

    public ServiceTokenFetcher(Continuation dVar) {
        super(2, dVar);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // This is the coroutine start-up path; the scope arrives as the untyped value.
        ServiceTokenFetcher fetcher = new ServiceTokenFetcher(completion);
        fetcher.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) fetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        String serviceToken;

        // Rethrows a failed resumption result before any token is read.
        ResultKt.throwOnFailure(obj);

        EnnorData instance = EnnorData.getInstance();

        serviceToken = instance.getServiceToken();
        CharSequence charSequence = serviceToken;
        // Example: "" has length 0, so the fallback's result replaces it; "xyz" has length 3 and
        // is returned as read.
        if(charSequence.length() == 0 ? true : false )
           serviceToken = TokenRetry.Companion.fetchToken(ServiceTokenGetter.INSTANCE);


        return serviceToken;
    }
}
