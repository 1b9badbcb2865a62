/*
 * Handles the result of a download-slot release for one DownloadItem, which arrives through
 * onSuccessOrFailure on downloadListener. Delete requests are ignored. For any other request type,
 * the item is removed from the download database when the release succeeded or hit a tolerated
 * error; otherwise its download is cancelled and it is flagged deleted. Either way a delete
 * broadcast goes out, and the listener is unregistered from DownloadManager by contentId. The
 * other callbacks are empty.
 */
package app.download.listener;

import app.error2.Logger;
import app.download2.DownloadManager;
import app.download.database.DownloadDbManager;
import app.download.license.DownloadItem;
import app.download.utils.DownloadUtils;

import com.valsatec.ennor.djinni.ErrorCode;
import com.valsatec.ennor.djinni.VodDownloadListener;
import com.valsatec.ennor.djinni.VodDownloadRequestType;
import com.valsatec.ennor.djinni.VodDownloadStatusInfo;

class SlotReleaseListener(slotManager: DownloadItem) {
    val tag = "Download ReleaseSlotManager"
    var slotManager: DownloadItem = slotManager
    val downloadListener: VodDownloadListener = object : VodDownloadListener() {
        override fun onSuccessOrFailure(
            vodDownloadRequestType: VodDownloadRequestType,
            downloadStatusInfo: VodDownloadStatusInfo
        ) {
            val status = "${downloadStatusInfo.returnCode} ${downloadStatusInfo.assetId} ${downloadStatusInfo.statusDescription} ${downloadStatusInfo.eum} ${downloadStatusInfo.statusCode} ${downloadStatusInfo.errorCode} ${downloadStatusInfo.hdmiGrant}"
            Logger.logVerbose("DOWNLOAD", "DLITM onSuccessOrFailure  vodDownloadRequestType $vodDownloadRequestType, VodDownloadStatusInfo $status")
            when (vodDownloadRequestType) {
                // Delete results skip the broadcast and the listener removal below, so the
                // listener stays registered.
                VodDownloadRequestType.DELETE_DOWNLOAD -> {
                    // Nothing to do for delete requests.
                }
                else -> {
                    // Outcomes treated like success are SUCCESS, DOWNLOAD_FAIL_CRS_SLOT_NOT_FOUND,
                    // and DOWNLOAD_FAIL_CRS_GENERIC_ERROR only when errorCode is 2001. Any other
                    // return code, or the generic error with a different errorCode, takes the
                    // failure branch.
                    if (ErrorCode.SUCCESS != downloadStatusInfo.returnCode &&
                        ErrorCode.DOWNLOAD_FAIL_CRS_SLOT_NOT_FOUND != downloadStatusInfo.returnCode &&
                        !(ErrorCode.DOWNLOAD_FAIL_CRS_GENERIC_ERROR == downloadStatusInfo.returnCode && 2001 == downloadStatusInfo.errorCode)
                    ) {
                        Logger.logVerbose("DOWNLOAD", "$tag Slot release failed, cancelDownload called  for asset ${slotManager.contentId}")
                        // On failure the item's row is not removed here; the download is cancelled
                        // and the item is only flagged deleted.
                        DownloadManager.cancelDownload(slotManager.contentId)
                        DownloadDbManager.updateContentDeletedState(slotManager.contentId, true)
                    } else {
                        Logger.printLog("DOWNLOAD", 7, "$tag Deleting asset ${slotManager.contentId} from DB")
                        DownloadUtils.deleteAssetFromDownloadDb(slotManager.contentId)
                    }
                    // Sent on both branches, so receivers hear of a delete even when the release
                    // failed.
                    DownloadUtils.sendDeleteSuccessBroadcast()
                    // Also removes the listener when the release failed.
                    DownloadManager.removeSlotReleaseListener(slotManager.contentId)
                }
            }
        }

        override fun onLicenseAcquired(contentURI: String?, resultGrant: String?, expiry: Long, grantValue: Long) {}
        override fun onDownloadStarted(aContentURI: String?, aResultGrant: String?, path: String?, progress: Long) {}
        override fun onDownloadProgress(
            aContentURI: String?,
            aResultGrant: String?,
            bytesDownloaded: Long,
            percentDownloaded: Short
        ) {
        }

        override fun onDownloadCompleted(aContentURI: String?, aResultGrant: String?) {}
    }
}
