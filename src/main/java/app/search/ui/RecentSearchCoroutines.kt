package app.search.ui

import com.pelvatix.streamtv.sdk.page.model.RecentContent
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The coroutine bodies that the recent searches' observers launch: each hands its work to the
 * view model, which runs it in its own scope.
 */

/** Asks for the cards of the recent searches kept. */
class FetchRecentContentCoroutine(
    private val viewModel: SearchViewModel,
    private val recentContents: List<RecentContent>,
    completion: Continuation<Unit>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * Returns Unit at once and never COROUTINE_SUSPENDED, so this body ends as soon as the call
     * returns.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        viewModel.fetchRecentContentCards(recentContents)
        return Unit
    }
}

/** Drops the oldest recent searches past the configuration's limit. */
class DeleteIfLimitExceededCoroutine(
    private val viewModel: SearchViewModel,
    private val recentContents: List<RecentContent>,
    completion: Continuation<Unit>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * Like the fetch body, it never suspends; the list is handed over as received.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        viewModel.deleteIfLimitExceeded(recentContents)
        return Unit
    }
}

/** Clears the recent searches. */
class ClearRecentSearchesCoroutine(
    private val viewModel: SearchViewModel,
    completion: Continuation<Unit>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * Never suspends; the clearing itself belongs to the view model.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        viewModel.clearRecentSearchList()
        return Unit
    }
}
