/*
 * Loads data for a placeholder component rail. CARDINFO components post their recent contents to
 * the program-info repository. All other components fetch the first page from their own API URL
 * and keep only its first response. Either path hands its Result to handleComponentRailResult on
 * the main thread.
 */
package app.programinfo

import app.page.ComponentItem
import app.network.Result
import app.page.data.PageSize
import com.pelvatix.streamtv.sdk.page.model.ComponentResponseList
import com.pelvatix.streamtv.sdk.page.model.RecentContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProgramInfoViewModel.getComponentRailForPlaceholder(componentItem: ComponentItem) {
    // The match ignores case, so "cardInfo" also takes this path.
    if (componentItem.component.componentType.equals("CARDINFO", ignoreCase = true)) {
        val model: MutableList<RecentContent> = ArrayList()
        // Null recentContents leaves the list empty, and an empty list is still posted.
        componentItem.component.recentContents?.forEach {
            // qualifiedId is filled with the item's id.
            model.add(RecentContent(id = it.id, idType = it.idType, objectType = it.objectType, qualifiedId = it.id))
        }
        val response = programInfoRepository.postRecentContent(model)
        withContext(Dispatchers.Main) {
            handleComponentRailResult(item = componentItem, response = response)
        }
        // Returning here keeps CARDINFO components from also running the page fetch below.
        return
    }
    // A missing API URL is passed as an empty string, and the request asks for page 0 with
    // PageSize.ComponentPageSize.
    val response =
        pageApi.getComponentsPage(
            componentItem.component.apiInfo?.url ?: "",
            componentItem.component.componentId,
            0,
            PageSize.ComponentPageSize,
            false
        )
    val mappedResponse = when (response) {
        is Result.Success<*> -> {
            // Keeps only the first element of responses; a null or empty list gives a Success with
            // null data.
            Result.Success(
                data = (response.data as ComponentResponseList?)?.responses?.firstOrNull(),
                headers = response.headers,
                code = response.getCode(),
                authScope = response.authScope
            )
        }
        is Result.ErrorResult<*> -> {
            // Any error is rebuilt as an HttpError with the same code, auth scope and message, and
            // the original error data is dropped.
            Result.HttpError(
                code = response.getCode(),
                authScope = response.authScope,
                errorMessage = response.errorMessage
            )
        }
    }
    withContext(Dispatchers.Main) {
        handleComponentRailResult(item = componentItem, response = mappedResponse)
    }
}
