package app.download.ui

/**
 * Clearing is delegated entirely to the view model's repository.
 */
class DeleteAllRecordsJob(private val viewModel: DownloadViewModel) {
    suspend fun deleteAllRecords() {
        viewModel.downloadDataRepository.clearDownloads()
    }
}
