/*
 * Drives one item's download. checkAndRegisterDevice asks DeviceManagementHelper to check device
 * registration and hands it receiver; when the returned status ordinal is 0 or 1, receiver calls
 * consumeItem on the main thread with this MediaLib. queueItemDownload derives a transaction id
 * and a package id from item and its rights info. It then restores or saves the stored download
 * record and builds a DownloadController, which it enqueues with DownloadManager. Depending on the
 * enqueue result, it updates the database, notifies listener, or deletes the record and broadcasts
 * a queue-full dialog request. Both paths share item and the global
 * DownloadManager.concurrencyLimit.
 */
package app.download2

import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.devicemanagement.DeviceManagementHelper
import app.download.database.DownloadDbManager
import app.download.license.DownloadItem as DownloadModel
import app.download.listener2.ProgressListener
import app.download.utils.DownloadMessageType
import app.error2.Logger
import app.registration.RegistrationStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MediaLib(
    var listener: ProgressListener?,
    var item: DownloadModel?,
    var activity: AppCompatActivity
) {
    val logTag = "Download MediaLib"

    /**
     * A ResultReceiver with a null Handler delivers results on the sending thread, which is why
     * consumeItem is dispatched to Dispatchers.Main.
     */
    val receiver = object : ResultReceiver(null) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            // A missing bundle or key falls back to NotRegistered; any ordinal other than 0 or 1
            // is ignored and nothing else runs.
            val result = resultData?.getParcelable<RegistrationStatus>("device_management_result_code")
                ?: RegistrationStatus.NotRegistered

            // the first two registration statuses let the download go on
            when (result.ordinal) {
                0, 1 -> {
                    CoroutineScope(Dispatchers.Main).launch { consumeItem(controller = this@MediaLib, itemIndex = 1) }
                }
            }
        }
    }

    /**
     * Returns at once; the outcome arrives later through receiver.
     */
    fun checkAndRegisterDevice(){
        CoroutineScope(Dispatchers.Main).launch {
            DeviceManagementHelper.checkDeviceRegistration(activity, receiver, isMovie = true, isDownload = true)
        }
    }

    /**
     * Stores or restores the download state of [item] and enqueues it with the given DRM type.
     */
    suspend fun queueItemDownload(drmType: Int) {
        // Both ids start empty, so a null item gives empty transaction and package ids.
        var packageId = ""
        var transactionId = ""

        val rightsInfo = item?.rightsInfo
        val downloadModel = item

        if (downloadModel != null) {
            transactionId = downloadModel.label
            if (rightsInfo != null) {
                // Rental takes precedence when both flags are set; if neither flag is set,
                // packageId stays empty.
                if (rightsInfo.isRental) {
                    packageId = "R"
                } else if (rightsInfo.isPurchase) {
                    packageId = "P"
                }
            }
            // A null or empty discount leaves the flag untouched, and so does "FXV" in any case;
            // any other value marks the item as a subscription. The flag is never cleared here.
            if (!TextUtils.isEmpty(
                    rightsInfo?.discount
                ) && !rightsInfo
                    ?.discount.equals("FXV", true)
            ) {
                downloadModel.isSubscriptionItem = true
            }
        }

        // an already stored download restores the concurrency limit, a new one is saved
        if (rightsInfo == null || DownloadDbManager.isDownloadByDownloadIdAvailable(rightsInfo.cid)) {
            // A null rightsInfo also takes this branch. The stored priority overwrites the global
            // limit, and a null priority leaves the limit as it is.
            downloadModel?.priority?.let { DownloadManager.concurrencyLimit = it }
        } else {
            // A new record gets the current time in millis as both variant and bytesDone, and the
            // current global limit as priority, before it is saved.
            downloadModel?.variant = System.currentTimeMillis().toString()
            downloadModel?.priority = DownloadManager.concurrencyLimit
            downloadModel?.bytesDone = System.currentTimeMillis()
            downloadModel?.let { DownloadDbManager.saveQuery(downloadModel) }
        }

        try {
            // Gives "WATCH_NOW" for a non-null item, and otherwise the string "null", because
            // toString() on a null value yields "null".
            val rentalType = (if (item != null) "WATCH_NOW" else null).toString()
            val dlWrapper = DownloadController(
                downloadModel?.contentId ?: "", "", rightsInfo?.productId, transactionId,
                packageId, rentalType, downloadModel?.isSubscriptionItem ?: false, rightsInfo?.cid, drmType, item, false
            )

            Logger.printLog(
                "DOWNLOAD", 7,
                "$logTag vodObject.getProductId() = " + rightsInfo?.productId + " :: packageId = " + packageId
                        + " :: transactionId = " + transactionId + " :: rentalType = " + rentalType
                        + " :: downloadModel.isSubscriptionItem() = " + downloadModel?.isSubscriptionItem + " :: vodObject.getCid() = " + rightsInfo?.cid + " :: drmType = " + drmType
            )
            Logger.printLog("DOWNLOAD", 7, "$logTag AssetFileName = ${downloadModel?.assetFileName}")
            dlWrapper.currentAssetId = downloadModel?.assetFileName

            // The check makes sure rightsInfo is non-null, so a non-empty priceFormat replaces the
            // controller's downloadUrl.
            if (!rightsInfo?.priceFormat.isNullOrEmpty()) {
                dlWrapper.downloadUrl = rightsInfo!!.priceFormat
            }

            Logger.printLog("$logTag DOWNLOADITEM",
               7, "ENQUEUE  Prod_ID= " + downloadModel?.label + " transID= " + transactionId
                        + "Package Id=" + packageId + "Rental Type=" + rentalType
            )

            // Result 0 sets errorCode 3, result 2 handles a full queue, and every other value
            // deletes the stored record.
            when (DownloadManager.enqueueDownload(dlWrapper, false)) {
                0 -> {
                    downloadModel?.errorCode = 3

                    if ("SVOD".equals(downloadModel?.category, ignoreCase = true)) {

                        // For SVOD, the state is copied from the queued item found by cid; if no
                        // item is found, the !! throws, and the catch below then deletes the
                        // record.
                        val newDownload = rightsInfo?.cid?.let { DownloadManager.findItemByContentId(it) }
                        downloadModel?.state = newDownload?.getStateId()!!

                        DownloadDbManager.updateDownloadState(rightsInfo!!.cid, newDownload!!.getStateId()!!)
                    } else {
                        // Other categories store description as the download URL and errorCode 3
                        // as the product state.
                        DownloadDbManager.updateDownloadUrl(downloadModel?.contentId, downloadModel?.description)
                        DownloadDbManager.updateProductState(downloadModel?.contentId, downloadModel?.errorCode!!)
                    }

                    Logger.printLog("DOWNLOAD",
                       7, "$logTag Enqueuing successful for ${rightsInfo?.cid},",
                    )

                    listener?.onFailure(downloadModel?.contentId)
                }
                2 -> {
                    Logger.printLog("DOWNLOAD", 7, "$logTag Download not queued and being deleted for cid " +
                            "${downloadModel?.contentId}. Queue is full.")
                    // With a full queue, the record is removed and a local broadcast asks the UI
                    // to show the queue-full dialog.
                    downloadModel?.let { DownloadDbManager.deleteDownloadRecordById(it.contentId) }
                    val intent = Intent("com.pelvatix.streamtv.ACTION_HANDLE_IPTV_DIALOG")
                    intent.putExtra("dialog_purpose", DownloadMessageType.DOWNLOAD_QUEUE_FULL)
                    LocalBroadcastManager.getInstance(DownloadDbManager.context).sendBroadcast(intent)
                }
                else -> {
                    Logger.printLog("DOWNLOAD", 7, "$logTag Enqueuing unsuccessful for cid ${downloadModel?.contentId}")
                    downloadModel?.let { DownloadDbManager.deleteDownloadRecordById(it.contentId) }
                }
            }
        } catch (ex: Exception) {
            // Any exception from building or enqueueing deletes the stored record by the item's
            // contentId; the exception is logged and not rethrown.
            item?.contentId?.let { DownloadDbManager.deleteDownloadRecordById(it) }
            Logger.printLog("DOWNLOAD",
                7, ("$logTag ERROR QUEUEING DOWNLOAD <<<<<" + ex.message)
            )
        }
    }

}
