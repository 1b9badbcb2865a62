/*
 * Suspending wrapper that asks the given MediaLib to queue the item at an index for download.
 */
package app.download2

internal suspend fun consumeItem(controller: MediaLib, itemIndex: Int) {
    controller.queueItemDownload(itemIndex)
}
