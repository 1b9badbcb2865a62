/*
 * Loads Content pages forward only. Each load switches to the IO dispatcher on GlobalScope, posts
 * InProgress to loadState, and asks pageDataFetcher for one page. The request holds identifier, an
 * item offset, the page size and the optional filter config. When the fetcher calls back with a
 * Result, a new coroutine on Main passes it to LoadInitialAction or LoadAfterAction, along with
 * this source, the Paging callback and the page number.
 */
package app.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.error2.Logger
import app.network.Result
import app.page.data.PageSize
import com.pelvatix.streamtv.sdk.page.model.Content
import filter.FilterUIModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PagingSource<T>(
    private val identifier: String,
    private val config: FilterUIModel?,
    private val pageDataFetcher: suspend (PagingRequestData, (Result<T>) -> Unit) -> Unit
) : PageKeyedDataSource<Int, Content>() {

    @JvmField var pageIndex = 0
    @JvmField val loadState = MutableLiveData<LoadState>()
    @JvmField val pageNumber = MutableLiveData<Int>()
    @JvmField val isLoading = MutableLiveData<Boolean>()

    /** What the screens observe: the load's state, the total count, a failed first page. */
    @JvmField val pageRequestState: LiveData<LoadState> = loadState
    @JvmField val totalResults: LiveData<Int> = pageNumber
    @JvmField val pageErrorState: LiveData<Boolean> = isLoading

    /**
     * First Page
     */
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Content>
    ) {
        Logger.logAssert("Pagination: Loading page #0")
        GlobalScope.launch(Dispatchers.IO) {
            loadState.postValue(LoadState.InProgress)
            // The first page always starts at offset 0 and is passed on below as page 0.
            val offset = 0 * PageSize.PagingPageSize.value
            pageDataFetcher(
                PagingRequestData(
                    identifier,
                    offset,
                    PageSize.PagingPageSize,
                    config
                )
            ) {
                GlobalScope.launch(Dispatchers.Main,
                    block = LoadInitialAction(LoadInitialCallbackHolder(LoadInitialContext(this@PagingSource, callback, 0)), it, null)
                        as suspend CoroutineScope.() -> Unit)
            }
        }
    }

    /**
     * Next Page
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Content>) {
        val pageNumber = params.key
        Logger.logAssert("Pagination: Loading page #$pageNumber")
        GlobalScope.launch(Dispatchers.IO) {
            loadState.postValue(LoadState.InProgress)
            // Page keys count whole pages: key 3 with a page size value of 20 asks for items
            // starting at offset 60.
            val offset = pageNumber * PageSize.PagingPageSize.value
            pageDataFetcher(
                PagingRequestData(
                    identifier,
                    offset,
                    PageSize.PagingPageSize,
                    config
                )
            ) {
                GlobalScope.launch(Dispatchers.Main,
                    block = LoadAfterAction(LoadAfterCallbackHolder(LoadAfterContext(this@PagingSource, callback, pageNumber, params)), it, null)
                        as suspend CoroutineScope.() -> Unit)
            }
        }
    }

    /**
     * Nothing is ever prepended; only loadInitial and loadAfter fetch data.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Content>) {
        // no op
    }
}
