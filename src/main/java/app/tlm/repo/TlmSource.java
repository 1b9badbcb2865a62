package app.tlm.repo;

import com.pelvatix.streamtv.sdk.tlm.model.TLMResponse;

import app.network.Result;

import kotlin.coroutines.Continuation;

/**
 * The result comes back wrapped in Result, not as the raw response.
 */
public interface TlmSource {
    Object fetchTlmResponse(Continuation<? super Result<TLMResponse>> continuation);
}
