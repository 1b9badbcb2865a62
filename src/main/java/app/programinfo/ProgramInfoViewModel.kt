/*
 * Holds the state for a program detail screen. Read-only LiveData is exposed, backed by mutable
 * fields that coroutines fill in. Each network call runs on Dispatchers.IO through a repository,
 * then switches to Main before it sets LiveData values. fetchProgramInfo drives loading and
 * errorState around the main content call. loadComponentData fetches rails, and
 * handleComponentRailResult turns each outcome into a componentRail emission that carries either a
 * response or an error on the same ComponentItem. Season episodes and Play Next changes are handed
 * to helpers that receive this view model.
 */
package app.programinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.error.EventCode
import app.error.StvError
import app.error2.Logger
import app.network.Result
import app.page.ComponentError
import app.page.ComponentItem
import app.page.data.PageApi
import app.page.data.PageSize
import app.playnext.PlayNextApi
import app.prefs.Preferences
import app.programinfo.model.IdType
import app.programinfo.model.PlayNextAction
import app.programinfo.model.PlayNextRequestParam
import app.programinfo2.ProgramInfoRepository
import app.purchase.api.WalletApi
import app.download2.DownloadRepository

import com.pelvatix.streamtv.sdk.common.model.StandardResponse
import com.pelvatix.streamtv.sdk.page.model.ComponentResponse
import com.pelvatix.streamtv.sdk.programinfo.model.ContentProgramInfoResponse
import com.pelvatix.streamtv.sdk.programinfo.model.SeasonsProgramInfoResponse
import com.pelvatix.streamtv.sdk.programinfo.model.SeriesProgramInfoResponse

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The mutable holders are internal rather than private, so helpers outside the class, such as
 * SeasonEpisodesJob and ComponentRailContinuation, can be given this view model and reach them.
 */
class ProgramInfoViewModel(
    internal val programInfoRepository: ProgramInfoRepository,
    internal val pageDataRepository: PageApi,
    internal val downloadDataRepository: DownloadRepository,
    internal val playNextRepository: PlayNextApi,
    walletInfoRepository: WalletApi,
    private val preferences: Preferences
) : ViewModel() {
    // LiveData for program info
    internal val mutableProgramInfo = MutableLiveData<ContentProgramInfoResponse>()
    val programInfo: LiveData<ContentProgramInfoResponse>
        get() = mutableProgramInfo
    internal val mutableProgramInfoRail = MutableLiveData<ContentProgramInfoResponse>()
    val programInfoRail: LiveData<ContentProgramInfoResponse>
        get() = mutableProgramInfoRail
    internal val mutableSeriesInfo = MutableLiveData<SeriesProgramInfoResponse>()
    val seriesInfo: LiveData<SeriesProgramInfoResponse> = mutableSeriesInfo
    internal val mutableSeasonsInfo = MutableLiveData<SeasonsProgramInfoResponse>()
    val seasonsInfo: LiveData<SeasonsProgramInfoResponse> = mutableSeasonsInfo
    /**
     * A plain HashMap with no synchronization, so it must not be read and written from several
     * threads at once.
     */
    internal val seasonsCache = HashMap<Int, SeasonsProgramInfoResponse>()
    /**
     * It starts at false, so observers see a not-loading state before any fetch begins.
     */
    @JvmField internal val mutableLoading = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean>
        get() = mutableLoading
    /**
     * It starts as (false, null), meaning no rail flag is set and no error is present.
     */
    internal val mutableRailState =
        MutableLiveData<Pair<Boolean, StvError?>>(Pair(first = false, second = null))
    val railState: LiveData<Pair<Boolean, StvError?>>
        get() = mutableRailState
    private val mutableComponentRail = MutableLiveData<Pair<String, ComponentItem>>()
    val componentRail: LiveData<Pair<String, ComponentItem>>
        get() = mutableComponentRail
    internal val mutableStandardResponse = MutableLiveData<StandardResponse>()
    val standardResponse: LiveData<StandardResponse> = mutableStandardResponse
    /**
     * Each emission carries the id type, the Play Next action and the server response, which may
     * be null.
     */
    internal val mutableProgramState =
        MutableLiveData<Triple<IdType, PlayNextAction, StandardResponse?>>()
    val programState: LiveData<Triple<IdType, PlayNextAction, StandardResponse?>> = mutableProgramState

    /**
     * There is no initial value, so observers get nothing until fetchProgramInfo first resets it
     * to (false, null). A true first element marks a failure, and the second element is the result
     * code as text.
     */
    internal val mutableErrorState = MutableLiveData<Pair<Boolean, String?>>()
    val errorState: LiveData<Pair<Boolean, String?>>
        get() = mutableErrorState

    fun loadComponentData(componentData: ComponentItem) {
        // The type is compared case-insensitively, so "placeholder" and "PLACEHOLDER" also take
        // the continuation path instead of a direct fetch.
        if (componentData.component.componentType.equals("Placeholder", ignoreCase = true)) {
            viewModelScope.launch(Dispatchers.IO) {
                ComponentRailContinuation(this@ProgramInfoViewModel, componentData)
            }
        } else {
            fetchComponentRail(componentData)
        }
    }

    private fun fetchComponentRail(componentData: ComponentItem) {
        viewModelScope.launch(Dispatchers.IO) {
            // A component that declares a page size is fetched in pages. Any other component asks
            // for all of its items in one call.
            val componentPages = if (componentData.component.hasPageSize()) {
                PageSize.ComponentPageSize
            } else {
                PageSize.All
            }
            val result =
                pageDataRepository.getComponentsPage(
                    componentData.component.componentId,
                    pageSize = componentPages
                )
            // Only the first entry of responses is kept. If data or responses is null, or the list
            // is empty, the result becomes a Success with null data, for example responses = []
            // gives Success(null, ...). The handler then reports that as an error rather than
            // showing an empty rail.
            val componentResult =
                when (result) {
                    is Result.Success ->
                        result.data?.responses?.firstOrNull()?.let {
                            Result.Success(it, result.headers, result.getCode(), result.getMessage())
                        }
                            ?: Result.Success(null, result.headers, result.getCode(), result.getMessage())

                    is Result.ErrorResult -> Result.HttpError(
                        result.getCode(),
                        result.errorMessage,
                        result.getMessage()
                    )
                }
            // handleComponentRailResult sets LiveData.value, which must happen on the main thread,
            // so this switch has to stay.
            withContext(Dispatchers.Main) {
                handleComponentRailResult(this@ProgramInfoViewModel, componentData, componentResult)
            }
        }
    }

    /**
     * Loads the episodes of one season (from the cache when it holds them) into seasonsInfo.
     */
    fun getProgramInfo(seasonNumber: String, seasonUrl: String) {
        viewModelScope.launch(Dispatchers.IO) {
            SeasonEpisodesJob(this@ProgramInfoViewModel, seasonNumber, seasonUrl).run()
        }
    }

    fun fetchProgramInfo(url: String) {
        // fetch program info
        mutableLoading.postValue(true)
        // It is set synchronously, so a stale error clears at once. The loading flag above is
        // posted and may arrive a moment later.
        mutableErrorState.value = Pair(false, null)
        viewModelScope.launch(Dispatchers.IO) {
            val apiResult = programInfoRepository.getContentProgramInfo(url)
            withContext(Dispatchers.Main) {
                // This runs on Main, so the .value assignments below are immediate and observers
                // see errorState reset before programInfo arrives.
                when (apiResult) {
                    is Result.Success -> {
                        if (apiResult.data != null) {
                            Logger.w(message = "ProgramInfoViewModel Program Info API returned success for url $url with result:: ${apiResult.data!!}")
                            mutableErrorState.value = Pair(false, null)
                            // Content is published before loading is cleared, so the spinner hides
                            // only once data is in place.
                            mutableProgramInfo.value = apiResult.data
                            mutableLoading.value = false
                        } else {
                            Logger.e(message = "ProgramInfoViewModel Program Info API returned success for url $url with null result", errorCode = apiResult.getCode().toString())
                            mutableLoading.postValue(false)
                            // A null body is treated like a failure, and the response code goes
                            // out as text, for example code 204 becomes "204".
                            mutableErrorState.value = Pair(true, apiResult.getCode().toString())
                        }
                    }

                    else -> {
                        Logger.e(message = "ProgramInfoViewModel Program Info API returned failure for url $url", errorCode = apiResult.getCode().toString())
                        mutableLoading.postValue(false)
                        // Every non-success result lands here, and the same code-as-text form goes
                        // to errorState.
                        mutableErrorState.value = Pair(true, apiResult.getCode().toString())
                    }
                }
            }
        }
    }

    /** Adds the title to Play Next or removes it; the answer comes on programState. */
    fun updatePlayNext(action: PlayNextAction, request: PlayNextRequestParam) {
        // Only Add is moved into an IO coroutine. Every other action calls removeFromPlayNext
        // directly on the calling thread and passes this view model.
        if (action == PlayNextAction.Add) {
            viewModelScope.launch(Dispatchers.IO) { addToPlayNext(request) }
        } else {
            removeFromPlayNext(this, request)
        }
    }

    companion object {
        /**
         * Every branch ends by emitting the pair (componentId, componentData), so an observer can
         * match the rail by id whether it loaded or failed. It must be called on the main thread
         * because it sets LiveData.value.
         */
        internal fun handleComponentRailResult(
            viewModel: ProgramInfoViewModel,
            componentData: ComponentItem,
            componentResult: Result<ComponentResponse?>
        ) {
            when (componentResult) {
                is Result.Success -> {
                    if (componentResult.data != null) {
                        Logger.w(message = "ProgramInfoViewModel Program Info Rail API returned success for componentId ${componentData.component.componentId} with result ${componentResult.data!!}")
                        val response =
                            componentResult.data ?: return
                        // The ComponentItem passed in is changed in place, so the emitted object
                        // is the caller's own item, now holding its response.
                        componentData.response = response
                        viewModel.mutableComponentRail.value =
                            Pair(componentData.component.componentId, componentData)
                    } else {
                        Logger.e(message = "ProgramInfoViewModel Program Info Rail API returned success for componentId ${componentData.component.componentId} with null result", errorCode = componentResult.getCode().toString())
                        // A success with no body still builds an StvError under
                        // CONTENT_BY_COMPONENT_ID with the response code and calls resolveEumData
                        // on it, matching the failure branch below.
                        val stvError = StvError(
                            EventCode.CONTENT_BY_COMPONENT_ID.value,
                            componentResult.getCode().toString()
                        ).apply { this.resolveEumData() }
                        componentData.error =
                            ComponentError(componentData.component.componentId, stvError)
                        viewModel.mutableComponentRail.value =
                            Pair(componentData.component.componentId, componentData)
                    }
                }

                is Result.ErrorResult -> {
                    Logger.e(message = "ProgramInfoViewModel Program Info Rail API returned failure for for componentId ${componentData.component.componentId} with errorMessage:: ${componentResult.errorMessage.toString()}", errorCode = componentResult.getCode().toString())
                    val stvError = StvError(
                        EventCode.CONTENT_BY_COMPONENT_ID.value,
                        componentResult.getCode().toString()
                    ).apply { this.resolveEumData() }
                    // The error is attached to the item instead of dropping the rail, so an
                    // observer can render an error state for that component.
                    componentData.error = ComponentError(
                        componentData.component.componentId,
                        stvError
                    )
                    viewModel.mutableComponentRail.value =
                        Pair(componentData.component.componentId, componentData)
                }
            }
        }
    }
}
