/*
 * Retrofit endpoints for recent content pages: two GETs load filter data and component data, and a
 * POST fetches components for a recent content list. The URL, query map and headers are all
 * supplied per call, and each call returns the raw Retrofit Response.
 */
package app.recent;

import com.pelvatix.streamtv.sdk.page.model.ComponentResponse;
import com.pelvatix.streamtv.sdk.page.model.FilterData;

import java.util.HashMap;

import kotlin.coroutines.Continuation;
import retrofit2.http.POST;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/** Api Interface of Recent content service. */
public interface RecentContentApi {
  /**
   * The query map comes before the headers here, unlike in ProgramInfoService.
   */
  @GET
  Object getFilterData(
      @Url String url,
      @QueryMap HashMap<String, String> queryMap,
      @HeaderMap HashMap<String, String> headers,
      Continuation<? super Response<FilterData>> continuation);

  @GET
  Object getComponentData(
      @Url String url,
      @QueryMap HashMap<String, String> queryMap,
      @HeaderMap HashMap<String, String> headers,
      Continuation<? super Response<ComponentResponse>> continuation);

  /**
   * POST call whose body is the serialized recent content list.
   */
  @POST
  Object getRecentContentComponents(
      @Url String url,
      @QueryMap HashMap<String, String> queryMap,
      @Body String body,
      @HeaderMap HashMap<String, String> headers,
      Continuation<? super Response<ComponentResponse>> continuation);
}
