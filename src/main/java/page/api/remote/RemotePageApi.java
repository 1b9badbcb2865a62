/*
 * Retrofit interface for the page service: every call is a GET whose address, query parameters and
 * headers are all supplied per call. Each method is a suspend function returning the raw Retrofit
 * Response, so status codes and error bodies are left to the caller rather than thrown.
 */
package page.api.remote;

import com.pelvatix.streamtv.sdk.page.model.ComponentResponseList;
import com.pelvatix.streamtv.sdk.page.model.FilterData;
import com.pelvatix.streamtv.sdk.page.model.PageResponse;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import kotlin.coroutines.Continuation;

public interface RemotePageApi {

    @GET
    public Object fetchComponentGroup(@Url String url,
                                      @QueryMap HashMap<String, String> queryMap,
                                      @HeaderMap HashMap<String, String> headerMap,
                                      Continuation<? super Response<ComponentResponseList>> continuation);

    @GET
    public Object fetchComponentList(@Url String url,
                                     @QueryMap HashMap<String, String> queryMap,
                                     @HeaderMap HashMap<String, String> headerMap,
                                     Continuation<? super Response<ComponentResponseList>> continuation);

    @GET
    public Object fetchComponents(@Url String url,
                                  @QueryMap HashMap<String, String> queryMap,
                                  @HeaderMap HashMap<String, String> headerMap,
                                  Continuation<? super Response<ComponentResponseList>> continuation);

    /**
     * Filters and the page body decode into FilterData and PageResponse; the other three decode
     * into ComponentResponseList.
     */
    @GET
    public Object fetchFilters(@Url String url,
                               @QueryMap HashMap<String, String> queryMap,
                               @HeaderMap HashMap<String, String> headerMap,
                               Continuation<? super Response<FilterData>> continuation);

    @GET
    public Object fetchPageResponse(@Url String url,
                                    @QueryMap HashMap<String, String> queryMap,
                                    @HeaderMap HashMap<String, String> headerMap,
                                    Continuation<? super Response<PageResponse>> continuation);
}
