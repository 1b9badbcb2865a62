/*
 * Fetches program info by id on the main dispatcher and stores it in the view model's state.
 */
package app.programinfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadProgramInfoJob(private val viewModel: ProgramInfoViewModel, private val programId: String?) {

    suspend fun run() {
        withContext(Dispatchers.Main) {
            programId?.let {
                viewModel.mutableProgramInfo.value = viewModel.downloadDataRepository.getProgramInfo(it)
            }
            // Cleared even when programId is null and nothing was fetched.
            viewModel.mutableLoading.value = false
        }
    }

}
