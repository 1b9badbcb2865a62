package app.tlm.repo;

import com.pelvatix.streamtv.sdk.tlm.model.TLMResponse;

import app.network.Result;

import x.x.d;

/**
 * The result comes back wrapped in Result, not as the raw response.
 */
public interface TlmSource {
    Object fetchTlmResponse(d<? super Result<TLMResponse>> continuation);
}
