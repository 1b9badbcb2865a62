package app.data.clapt;

import com.pelvatix.streamtv.mobile.clapt.model.ClaptResponseModel;

import java.util.Map;

import l0.g0_2;
import l0.n0.i;
import l0.n0.m;
import l0.n0.v;

import kotlin.coroutines.Continuation;

public interface ClaptService {


  /**
   * The URL, the raw body and the header map are all given per call; the result arrives through
   * the coroutine continuation.
   */
  @m
  Object fetchClaptResponse(
      @v
          String param, @l0.n0.a
  String bodyRequest,@i
      Map<String, String> map, Continuation<? super g0_2<ClaptResponseModel>> d);
}
