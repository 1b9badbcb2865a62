/*
 * Refreshes the flat download list by setting downloadsLiveData on the main thread from the
 * repository's program info.
 */
package app.download.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GroupDownloadDataLoader(private val viewModel: DownloadViewModel) {
    suspend fun load() {
        return withContext(Dispatchers.Main) {
            viewModel.downloadsLiveData.value = viewModel.downloadDataRepository.getAllProgramInfo()
        }
    }
}
