/*
 * Suspending entry point that reinitializes the DownloadManager queue.
 */
package app.download2

suspend fun initDownloadManager(){
    DownloadManager.reinitializeQueue()
}
