/*
 * Declares the page-data contract: fetching a page, its filters and its component lists, each
 * reply wrapped in Result. Every method follows the Kotlin suspend convention, taking the caller's
 * Continuation last and returning either the value or the suspension marker.
 */
package app.page.data;

import com.pelvatix.streamtv.sdk.page.model.ComponentResponseList;
import com.pelvatix.streamtv.sdk.page.model.FilterData;
import com.pelvatix.streamtv.sdk.page.model.PageResponse;

import app.network.Result;
import filter.FilterUIModel;

import kotlin.coroutines.Continuation;

public interface PageApi {

    /**
     * Pages by page number, with requestSize giving the item count; the filter arrives as a UI
     * model rather than an id.
     */
    Object getComponents(String componentId, int page, PageSize requestSize, FilterUIModel filter,
                         Continuation<? super Result<ComponentResponseList>> continuation);

    Object getComponentsPage(String safePageId, int componentStartIndex, PageSize componentPageSize, boolean isBrowse,
                             Continuation<? super Result<ComponentResponseList>> continuation);

    Object getFilteredComponents(String safePageId, String safeFilterId, int page, PageSize requestSize, boolean isBrowse,
                                 Continuation<? super Result<ComponentResponseList>> continuation);

    Object getPage(String safePageId, Continuation<? super Result<PageResponse>> continuation);

    Object getFilters(String pageId, Continuation<? super Result<FilterData>> continuation);

    /**
     * Pages by a start index into the component list rather than by page number, as
     * getComponentsPage does.
     */
    Object getPagedComponents(String componentId, int componentStartIndex, PageSize pagingSize,
                              boolean isBrowse, boolean isXml,
                              Continuation<? super Result<ComponentResponseList>> continuation);

    Object getComponentsWithFlag(String safePageId, boolean isBrowse,
                                 Continuation<? super Result<ComponentResponseList>> continuation);
}
