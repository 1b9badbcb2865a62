package app.data.clapt;

import app.network.Result;

import com.pelvatix.streamtv.mobile.clapt.model.ClaptResponseModel;

import kotlin.coroutines.Continuation;

/**
 * Marker interface.
 */
public interface ClaptMarker {

  /**
   * Uploads one crash report (the JSON body); suspends until the service answers.
   */
  Object uploadCrashLog(String postData, Continuation<? super Result<ClaptResponseModel>> continuation);
}
