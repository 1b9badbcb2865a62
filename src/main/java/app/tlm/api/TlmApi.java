package app.tlm.api;

import com.pelvatix.streamtv.sdk.tlm.model.TLMResponse;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Url;

import kotlin.coroutines.Continuation;

/**
 * The caller supplies the full URL and the headers on each fetch; no request body is sent.
 */
public interface TlmApi {
    @GET
    Object fetchTlm(@Url String url, @HeaderMap HashMap<String, String> headers, Continuation<? super Response<TLMResponse>> continuation);
}
