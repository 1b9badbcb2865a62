/*
 * Sends a play-next add request through the repository, then logs the outcome on the main thread.
 * Whether the call succeeds or fails, it publishes a Triple of trigger type, Add action and
 * response data to mutableProgramState.
 */
package app.programinfo

import app.error2.Logger
import app.network.Result
import app.programinfo.model.IdType
import app.programinfo.model.PlayNextAction
import app.programinfo.model.PlayNextRequestParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProgramInfoViewModel.addToPlayNext(request: PlayNextRequestParam) {
    val response =
        playNextRepository.addToPlayNext(request)
    // A request without a triggerType is reported as IdType.Implicit.
    val idType = request.triggerType ?: IdType.Implicit
    // The state holder is assigned with .value, which must be done on the main thread.
    withContext(Dispatchers.Main) {
        if (response is Result.Success) {
            Logger.logAssert(
                message = "ProgramInfoViewModel Add to PlayNext API returned success for contentId ${request.id} with result ${response.data}"
            )
            mutableProgramState.value = Triple(idType, PlayNextAction.Add, response.data)
        } else {
            Logger.logApiFailure(
                message = "ProgramInfoViewModel Add to PlayNext API returned failure for contentId ${request.id}",
                apiStatusCode = response.getCode().toString()
            )
            // A failure emits the same Add triple as a success, so observers must check the third
            // element to tell the two apart.
            mutableProgramState.value = Triple(idType, PlayNextAction.Add, response.data)
        }
    }
}
