package app.download.ui

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Clearing is delegated entirely to the view model's repository. The job is also the block of a
 * coroutine launched from Java (the completion argument is the one such a block is built with).
 */
class DeleteAllRecordsJob(private val viewModel: DownloadViewModel) : suspend (CoroutineScope) -> Unit {

    constructor(viewModel: DownloadViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = deleteAllRecords()

    suspend fun deleteAllRecords() {
        viewModel.downloadDataRepository.clearDownloads()
    }
}
