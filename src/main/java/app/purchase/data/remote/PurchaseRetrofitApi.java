package app.purchase.data.remote;

import com.pelvatix.streamtv.sdk.common.model.StandardResponse;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;
import retrofit2.http.Body;

import kotlin.coroutines.Continuation;

/**
 * Unlike StandardApi, headers are taken as any Map, not only a HashMap.
 */
public interface PurchaseRetrofitApi {
    @POST
    Object sendRequest(@Url String url, @Body String json, @HeaderMap Map<String, String> headers, Continuation<? super Response<StandardResponse>> continuation);
}
