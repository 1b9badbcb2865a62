/*
 * Fetches one page of view-more contents for the request's identifier, page index and page size,
 * then passes the unchanged result to the callback.
 */
package app.ui.viewmore

import app.network.Result
import filter.FilterUIModel
import app.paging.PagingRequestData
import com.pelvatix.streamtv.sdk.page.model.ComponentResponseList

internal suspend fun ViewMoreViewModel.fetchViewMoreContents(
    contentType: String?,
    filter: FilterUIModel,
    pageDataRequest: PagingRequestData,
    callback: (Result<ComponentResponseList>) -> Unit
) {
    // Only a content type of PNR, in any case, uses the paged endpoint, and that call takes no
    // filter. Any other type, including null or empty, sends the filter.
    val response = if (!contentType.isNullOrEmpty() && contentType.equals("PNR", true))
        pageApi.getPagedComponents(pageDataRequest.identifier, pageDataRequest.pageIndex, pageDataRequest.pageSize)
    else pageApi.getComponents(pageDataRequest.identifier, pageDataRequest.pageIndex, pageDataRequest.pageSize, filter)

    callback(response)
}
