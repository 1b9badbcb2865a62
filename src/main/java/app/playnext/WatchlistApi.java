/*
 * Retrofit endpoints for adding to and removing from play next. The caller passes the full URL,
 * query parameters and headers on every call and gets back the raw Retrofit Response, so status
 * checks fall to the caller.
 */
package app.playnext;

import com.pelvatix.streamtv.sdk.common.model.StandardResponse;

import java.util.HashMap;

import kotlin.coroutines.Continuation;
import retrofit2.http.PUT;
import retrofit2.Response;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface WatchlistApi {
  @HTTP(hasBody = true, method = "DELETE")
  Object removeFromPlayNext(
      @Url String url,
      @QueryMap HashMap<String, String> queryMap,
      @HeaderMap HashMap<String, String> headers,
      Continuation<? super Response<StandardResponse>> continuation);

  /**
   * Sent as a PUT without a request body.
   */
  @PUT
  Object addToPlayNext(
      @Url String url,
      @QueryMap HashMap<String, String> queryMap,
      @HeaderMap HashMap<String, String> headers,
      Continuation<? super Response<StandardResponse>> continuation);
}
