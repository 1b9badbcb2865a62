/*
 * Suspend lambda that yields an access token. It reads the token from the EnnorData singleton and,
 * when that token is empty, falls back to TokenRetry.Companion.fetchToken with
 * AccessTokenGetter.INSTANCE as its source.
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
 * Coroutine body that returns the access token for API calls.
 */
@DebugMetadata(c = "com.pelvatix.streamtv.sdk.common.utils.APIUtil$Companion$getAccessToken$1", f = "APIUtil.kt", l = {}, m = "invokeSuspend")
public final class AccessTokenFetcher extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super String>, Object> {


    public CoroutineScope scope;

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super String> completion) {
        // Each call builds a fresh instance bound to the given completion and runs the body at
        // once, since the body has no suspension points of its own.
        AccessTokenFetcher fetcher = new AccessTokenFetcher(completion);
        fetcher.scope = coroutineScope;
        return fetcher.invokeSuspend(Unit.INSTANCE);
    }

    public AccessTokenFetcher(Continuation dVar) {
        super(2, dVar);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Coroutine start-up uses this to get a continuation that carries the scope.
        AccessTokenFetcher fetcher = new AccessTokenFetcher(completion);
        fetcher.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) fetcher;
    }

    @Override
    public final Object invokeSuspend(Object $result) {

            // Rethrows if the resumed result is a failure.
            ResultKt.throwOnFailure($result);

            EnnorData instance = EnnorData.getInstance();
            String accessToken = instance.getAccessToken();
            CharSequence charSequence = accessToken;
            boolean z = false;

            // Example: an empty token has length 0, so z stays false and the fallback runs; "abc"
            // has length 3, so z is true and the token is returned unchanged.
            if ( charSequence.length() != 0) {
                z = true;
            }
            if (!z) {
                accessToken = TokenRetry.Companion.fetchToken(AccessTokenGetter.INSTANCE);
            }
            return  accessToken;
    }
}
