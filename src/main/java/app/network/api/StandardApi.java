package app.network.api;

import com.pelvatix.streamtv.sdk.common.model.StandardResponse;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;
import retrofit2.http.Body;

import kotlin.coroutines.Continuation;

/**
 * The caller supplies the whole URL, a ready-made JSON string and the header map on every call.
 */
public interface StandardApi {
    @POST
    Object sendRequest(@Url String url, @Body String json, @HeaderMap HashMap<String, String> headers, Continuation<? super Response<StandardResponse>> continuation);
}
