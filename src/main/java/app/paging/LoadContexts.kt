package app.paging

import androidx.paging.PageKeyedDataSource
import com.pelvatix.streamtv.sdk.page.model.Content

/**
 * What a load hands on to the action that takes its result on the main thread: the source, the
 * paging callback and the page number asked for.
 */
class LoadInitialContext(
    @JvmField val pagingSource: PagingSource<*>,
    @JvmField val callback: PageKeyedDataSource.LoadInitialCallback<Int, Content>,
    @JvmField val pageIndex: Int
)

/**
 * The holder and its context hold only vals, so a holder always refers to the load it was built
 * for.
 */
class LoadInitialCallbackHolder(@JvmField val context: LoadInitialContext)

/** The same for a next page; params.requestedLoadSize is the page size the list asks for. */
class LoadAfterContext(
    @JvmField val pagingSource: PagingSource<*>,
    @JvmField val callback: PageKeyedDataSource.LoadCallback<Int, Content>,
    @JvmField val pageIndex: Int,
    @JvmField val params: PageKeyedDataSource.LoadParams<Int>
)

/**
 * This is the same pairing for next-page loads.
 */
class LoadAfterCallbackHolder(@JvmField val context: LoadAfterContext)
