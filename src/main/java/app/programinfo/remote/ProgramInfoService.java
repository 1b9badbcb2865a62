/*
 * Retrofit endpoints for program info: three GETs fetch content, series and seasons info, a POST
 * sends recent content and a DELETE removes content. Every call takes its full URL and headers
 * from the caller and returns the raw Retrofit Response, leaving status and error handling to the
 * layer above.
 */
package app.programinfo.remote;

import com.pelvatix.streamtv.sdk.common.model.StandardResponse;
import com.pelvatix.streamtv.sdk.page.model.ComponentResponse;
import com.pelvatix.streamtv.sdk.programinfo.model.ContentProgramInfoResponse;
import com.pelvatix.streamtv.sdk.programinfo.model.SeasonsProgramInfoResponse;
import com.pelvatix.streamtv.sdk.programinfo.model.SeriesProgramInfoResponse;

import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;
import retrofit2.http.POST;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/** Api Interface of Program Info service. */
public interface ProgramInfoService {
  /**
   * Headers come before the query map here, the reverse of RecentContentApi, so callers passing
   * the maps positionally must keep this order.
   */
  @GET
  Object getContentProgramInfo(
      @Url String url,
      @HeaderMap Map<String, String> headers,
      @QueryMap Map<String, String> queryMap,
      Continuation<? super Response<ContentProgramInfoResponse>> continuation);

  @GET
  Object getSeriesProgramInfo(
      @Url String url,
      @HeaderMap Map<String, String> headers,
      @QueryMap Map<String, String> queryMap,
      Continuation<? super Response<SeriesProgramInfoResponse>> continuation);

  @GET
  Object getSeasonsProgramInfo(
      @Url String url,
      @HeaderMap Map<String, String> headers,
      @QueryMap Map<String, String> queryMap,
      Continuation<? super Response<SeasonsProgramInfoResponse>> continuation);

  /**
   * Body is sent as an already serialized string in a POST.
   */
  @POST
  Object postRecentContent(
      @Url String url,
      @Body String body,
      @HeaderMap HashMap<String, String> headers,
      Continuation<? super Response<ComponentResponse>> continuation);

  /**
   * Setting hasBody lets this DELETE carry the map, which the configured converter serializes as
   * the request body.
   */
  @HTTP(hasBody = true, method = "DELETE")
  Object deleteContent(
      @Url String url,
      @HeaderMap Map<String, String> headers,
      @Body Map<String, String> body,
      Continuation<? super Response<StandardResponse>> continuation);
}
