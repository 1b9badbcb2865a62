/*
 * Recent content operations: an observable list through LiveData, save, remove and clear calls
 * that complete with Unit, and remote fetches that resolve to a Result. Methods that take a
 * Continuation are suspending calls.
 */
package app.recent;

import androidx.lifecycle.LiveData;

import com.pelvatix.streamtv.sdk.page.model.ComponentResponse;
import com.pelvatix.streamtv.sdk.page.model.FilterData;
import com.pelvatix.streamtv.sdk.page.model.RecentContent;

import app.network.Result;
import app.page.data.PageSize;
import filter.FilterUIModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface RecentContentRepository {
  LiveData<List<RecentContent>> getRecentContentLiveData();

  Object saveRecentContent(
      RecentContent recentContent, Continuation<? super Unit> continuation);

  Object removeRecentContent(
      String id, Continuation<? super Unit> continuation);

  Object getRecentContentComponents(
      List<RecentContent> listOfRecentContent,
      Continuation<? super Result<ComponentResponse>> continuation);

  Object clearRecentContent(Continuation<? super Unit> continuation);

  Object getFilterData(
      String pageId, Continuation<? super Result<FilterData>> continuation);

  /**
   * Takes page and component ids plus an index, a page size and a filter, whereas the API's
   * getComponentData takes only a URL and maps.
   */
  Object getComponentData(
      String pageId,
      String componentId,
      int componentIndex,
      PageSize pageSize,
      FilterUIModel filter,
      Continuation<? super Result<ComponentResponse>> continuation);
}
