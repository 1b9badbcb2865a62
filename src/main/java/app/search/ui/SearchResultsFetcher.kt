/*
 * Fetches one page of search results for the view model's current category and filters, then
 * records the outcome in the view model and in the analytics attributes. It logs telemetry and
 * finally hands the result to the callback.
 */
package app.search.ui

import app.analytics.RailAnalytics
import app.analytics.SearchAnalytics
import app.network.Result
import app.paging.PagingRequestData
import com.pelvatix.streamtv.sdk.page.model.ComponentResponse

class SearchResultsFetcher(private val viewModel: SearchViewModel) {
    suspend operator fun invoke(
        pageRequest: PagingRequestData,
        callback: (Result<ComponentResponse>) -> Unit
    ) {
        val result = viewModel.searchDataRepository.getComponentData(
            viewModel.category.category,
            pageRequest.identifier,
            pageRequest.pageIndex,
            pageRequest.pageSize,
            viewModel.filtersLiveData.value
        )

        SearchViewModel.logSearchLaunch(viewModel)
        // A result that is neither Success nor ErrorResult leaves filterValue and the success
        // attributes as they were.
        if (result is Result.Success) {
            viewModel.filterValue = "true"
            SearchAnalytics.attributes.put("success", "true")
        } else if (result is Result.ErrorResult) {
            viewModel.filterValue = "false"
            SearchAnalytics.attributes.put("success", "false")
            SearchAnalytics.attributes.put("errorDescription", result.errorMessage)
        }
        // A result with no data, as on an error, counts as zero results.
        viewModel.totalResults = result.data?.totalCount ?: 0
        RailAnalytics.attributes.put("railName", viewModel.category.category)
        viewModel.logSearchTelemetry()
        callback(result)
    }
}
