package app.tlm.api;

import com.pelvatix.streamtv.sdk.tlm.model.TLMResponse;

import java.util.HashMap;

import l0.g0_2;
import l0.n0.e;
import l0.n0.i;
import l0.n0.v;

import kotlin.coroutines.Continuation;

/**
 * The caller supplies the full URL and the headers on each fetch; no request body is sent.
 */
public interface TlmApi {
    @e
    Object fetchTlm(@v String url, @i HashMap<String, String> headers, Continuation<? super g0_2<TLMResponse>> continuation);
}
