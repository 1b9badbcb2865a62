/*
 * Caller-facing program info operations that take plain ids or data instead of URLs and header
 * maps, and resolve to a Result rather than a raw HTTP response. Each method takes a Kotlin
 * Continuation, so callers use it as a suspending call.
 */
package app.programinfo2;

import com.pelvatix.streamtv.sdk.common.model.StandardResponse;
import com.pelvatix.streamtv.sdk.page.model.ComponentResponse;
import com.pelvatix.streamtv.sdk.page.model.RecentContent;
import com.pelvatix.streamtv.sdk.programinfo.model.ContentProgramInfoResponse;
import com.pelvatix.streamtv.sdk.programinfo.model.SeasonsProgramInfoResponse;
import com.pelvatix.streamtv.sdk.programinfo.model.SeriesProgramInfoResponse;

import app.network.Result;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ProgramInfoRepository {

  Object getContentProgramInfo(
      String id,
      Continuation<? super Result<ContentProgramInfoResponse>> continuation);

  Object getSeriesProgramInfo(
      String id,
      Continuation<? super Result<SeriesProgramInfoResponse>> continuation);

  Object getSeasonsProgramInfo(
      String id,
      Continuation<? super Result<SeasonsProgramInfoResponse>> continuation);

  /**
   * Takes the recent content list itself, not the pre-serialized body string that
   * ProgramInfoService.postRecentContent takes.
   */
  Object postRecentContent(
      List<RecentContent> listOfRecentContent,
      Continuation<? super Result<ComponentResponse>> continuation);

  Object updateProgramInfo(
      String requestMetaData,
      String email,
      Continuation<? super Result<StandardResponse>> continuation);
}
