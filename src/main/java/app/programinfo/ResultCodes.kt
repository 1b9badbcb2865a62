package app.programinfo

import app.network.Result
import app.page.ComponentItem
import app.page.data.PageApi
import app.page.data.PageSize
import app.programinfo2.ProgramInfoRepository
import com.pelvatix.streamtv.sdk.common.model.StandardResponse
import com.pelvatix.streamtv.sdk.page.model.ComponentResponse
import com.pelvatix.streamtv.sdk.page.model.ComponentResponseList

/*
 * The forms in which the program info code calls members that are declared in another form (Java
 * interfaces without named or default arguments, properties read as getters, the companion's
 * handler): each one hands the call to the declared member.
 */

/** The result's status code, the form the program info callers read it in. */
internal fun Result<*>.getCode(): Int = code

/** The result's message (its request's event code), the form the program info callers read it in. */
internal fun Result<*>.getMessage(): String = message

/** The view model's page repository under the name the placeholder rails use. */
internal val ProgramInfoViewModel.pageApi: PageApi
    get() = pageDataRepository

/** The first page of one component's contents, not kept in the page cache. */
internal suspend fun PageApi.getComponentsPage(componentId: String, pageSize: PageSize): Result<ComponentResponseList> =
    getComponentsPage(componentId, 0, pageSize, false)

/** One page of a component's contents from the component's own URL. */
internal suspend fun PageApi.getComponentsPage(
    url: String,
    componentId: String,
    pageIndex: Int,
    pageSize: PageSize,
    backgroundImageRequired: Boolean
): Result<ComponentResponseList> = getFilteredComponents(url, componentId, pageIndex, pageSize, backgroundImageRequired)

/** Hands a rail's result to the companion's handler. */
internal fun ProgramInfoViewModel.handleComponentRailResult(item: ComponentItem, response: Result<ComponentResponse?>) =
    ProgramInfoViewModel.handleComponentRailResult(this, item, response)

/** Loads a placeholder rail (see getComponentRailForPlaceholder). */
internal suspend fun ComponentRailContinuation(viewModel: ProgramInfoViewModel, componentItem: ComponentItem) =
    viewModel.getComponentRailForPlaceholder(componentItem)

/** Cancels a pre-order: the content (its id) and the pre-order (its id type) go in the request body. */
internal suspend fun ProgramInfoRepository.updateProgramInfo(preOrderId: String, contentID: String): Result<StandardResponse> =
    updateProgramInfo(contentID, preOrderId)

/** The auth scope error the error mapper attached to the result, read as its error. */
internal val Result<*>.error: app.error.StvError?
    get() = authScope

/** Removes a title from Play Next, the form the program info callers use. */
internal suspend fun app.playnext.PlayNextApi.removeFromPlayNext(data: app.programinfo.model.PlayNextRequestParam): Result<StandardResponse> =
    removeFromPlayNext(data)

/** The view model's play next answer under the name the remove call uses. */
internal val ProgramInfoViewModel.playNextStatus
    get() = mutableProgramState

/** The content a play next request is for (its id). */
internal val app.programinfo.model.PlayNextRequestParam.contentId: String?
    get() = id

/** The pre-order cancel request, the form the repository calls it in. */
internal suspend fun app.programinfo.remote.ProgramInfoService.deleteProgramInfo(
    url: String,
    headers: Map<String, String>,
    body: Map<String, String>
): retrofit2.Response<StandardResponse> = deleteContent(url, headers, body)
