/*
 * Runs a play-next removal on an IO coroutine, then switches to the main dispatcher to log the
 * outcome and publish it to the view model's playNextStatus. Both success and failure publish
 * exactly one triple of id type, Remove action and result data.
 */
package app.programinfo

import app.error2.Logger
import app.network.Result
import app.programinfo.model.IdType
import app.programinfo.model.PlayNextAction
import app.programinfo.model.PlayNextRequestParam
import com.pelvatix.streamtv.sdk.common.model.StandardResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun removeFromPlayNext(viewModel: ProgramInfoViewModel, data: PlayNextRequestParam) {

    CoroutineScope(Dispatchers.IO).launch {

        val result = viewModel.playNextRepository.removeFromPlayNext(data = data)

        // The log calls and the playNextStatus assignment run on the main dispatcher, after the
        // repository call returns.
        withContext(Dispatchers.Main) {
            // Requests without an explicit id type are reported as implicit
            val idType = data.triggerType ?: IdType.Implicit
            if (result is Result.Success) {
                Logger.debug(
                    message = "ProgramInfoViewModel Remove from PlayNext API returned success for contentId ${data.contentId} with result ${result.data as StandardResponse}"
                )
                viewModel.playNextStatus.value = Triple(idType, PlayNextAction.Remove, result.data)
            } else {
                Logger.error(
                    message = "ProgramInfoViewModel Remove from PlayNext API returned failure for contentId ${data.contentId}",
                    error = result.error.toString()
                )
                // Failure publishes the same id type and action as success, so the result data is
                // the only part of the triple that can differ between the two branches.
                viewModel.playNextStatus.value = Triple(idType, PlayNextAction.Remove, result.data)
            }
        }
    }

}
