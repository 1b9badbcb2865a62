/*
 * Fills groupedDownloadsLiveData on the main thread with the repository's programs for one
 * seriesId, replacing any earlier map.
 */
package app.download.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeriesDownloadDataLoader(private val viewModel: DownloadViewModel, private val seriesId: String) {
    suspend fun load() {
        return withContext(Dispatchers.Main) {
            viewModel.groupedDownloadsLiveData.value = viewModel.downloadDataRepository.getProgramInfoByCategory(seriesId)
        }
    }
}
