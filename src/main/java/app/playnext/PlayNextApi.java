/*
 * Declares suspending add and remove operations for play next. Each takes a PlayNextRequestParam
 * and resolves to a Result wrapping a StandardResponse rather than a raw HTTP response.
 */
package app.playnext;

import com.pelvatix.streamtv.sdk.common.model.StandardResponse;

import app.network.Result;
import app.programinfo.model.PlayNextRequestParam;

import kotlin.coroutines.Continuation;

public interface PlayNextApi {

  Object addToPlayNext(
      PlayNextRequestParam param, Continuation<? super Result<StandardResponse>> continuation);

  Object removeFromPlayNext(
      PlayNextRequestParam param, Continuation<? super Result<StandardResponse>> continuation);
}
