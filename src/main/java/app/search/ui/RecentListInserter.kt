/*
 * Moves a given content item to the front of the view model's recent-content list and drops any
 * older entry with the same id. It then publishes the list and saves the item through the search
 * repository. All of this runs in a coroutine on the IO dispatcher.
 */
package app.search.ui

import androidx.lifecycle.viewModelScope
import com.pelvatix.streamtv.sdk.page.model.ComponentResponse
import com.pelvatix.streamtv.sdk.page.model.Content
import com.pelvatix.streamtv.sdk.page.model.RecentContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecentListInserter(
    private val viewModel: SearchViewModel,
    private val content: Content
) {
    operator fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // With no current value, starts from an empty response; otherwise the existing
            // response object is changed in place.
            val responseCurrent = viewModel.recentContentCards.value
                ?: ComponentResponse(totalCount = 0, contents = emptyList())
            var listContent = responseCurrent.contents

            if (listContent != null) {
                if (listContent.isEmpty()) listContent = listContent + content
                else {
                    // Moves an existing entry to the front, so inserting B into [A, B, C] gives
                    // [B, A, C].
                    listContent = listOf(content) + listContent.filter { it.id != content.id }
                }
                responseCurrent.totalCount?.plus(1)
                responseCurrent.contents = listContent
            }

            viewModel.recentContentCards.postValue(responseCurrent)
            viewModel.searchDataRepository.saveRecentContent(
                RecentContent(
                    id = content.id,
                    idType = content.metadata?.idType,
                    objectType = content.objectType,
                    qualifiedId = null
                )
            )
        }
    }
}
