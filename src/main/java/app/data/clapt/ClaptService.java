/*
 * Retrofit service with one POST call whose full URL, raw string body and header map are all
 * supplied per call. The Continuation parameter makes it a Kotlin suspend call that delivers the
 * Retrofit Response.
 */
package app.data.clapt;

import com.pelvatix.streamtv.mobile.clapt.model.ClaptResponseModel;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;
import retrofit2.http.Body;

import kotlin.coroutines.Continuation;

public interface ClaptService {


  @POST
  Object fetchClaptResponse(
      @Url
          String param, @Body
  String bodyRequest,@HeaderMap
      Map<String, String> map, Continuation<? super Response<ClaptResponseModel>> d);
}
