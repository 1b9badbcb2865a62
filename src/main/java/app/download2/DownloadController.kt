package app.download2

import app.download.database.DownloadDbManager
import app.download.license.DownloadItem
import app.download.listener2.CompletionListener
import app.download.utils.DownloadUtils
import app.error2.Logger
import com.valsatec.ennor.djinni.ErrorCode
import com.valsatec.ennor.djinni.VodDownloadListener
import com.valsatec.ennor.djinni.VodDownloadManager
import com.valsatec.ennor.djinni.VodDownloadRequestType
import com.valsatec.ennor.djinni.VodDownloadStatusInfo

/**
 * One queued download of [DownloadManager]: the item being downloaded, its progress and its state.
 *
 * States: 1 waiting in the queue, 2 preparing, 3 downloading, 4 paused, 5 acquiring the license,
 * 6 completed, 7 failed, 8 cancelled. Events: 100 starts (or resumes) the download, 101 cancels it.
 * Every change of state is reported to the [listeners], the queue first among them.
 */
class DownloadController(
    @JvmField var contentId: String?,
    @JvmField var itemId: String?,
    var productId: String?,
    var transactionId: String,
    var packageId: String,
    var rentalType: String,
    var isSubscriptionItem: Boolean,
    var cid: String?,
    var drmType: Int,
    var item: DownloadItem?,
    var isRestored: Boolean
) {
    private val logTag = "DLITM"

    /** The id the SDK reports this download under. */
    var currentAssetId: String? = null
    var downloadUrl: String? = null
    var downloadedBytes: Long = 0
    var totalBytes: Long = 0
    var percentDone: Int = 0

    /** 211 while the license could not be acquired during the download (see DownloadUiListener). */
    var pollIntervalMs: Int = 0

    val listeners: MutableList<CompletionListener> = ArrayList()

    /** A restored item keeps the state it was stored with; a new one waits in the queue. */
    var state: State? = State(if (isRestored && item != null && item!!.state > 0) item!!.state else 1)

    fun getStateId(): Int? = state?.id

    /**
     * The state machine of the download; [handleEvent] takes the queue's events.
     */
    inner class State(var id: Int) {

        fun handleEvent(event: Int) {
            Logger.printLog("DOWNLOAD", 7, "$logTag event $event in state $id for cid $cid")
            when (event) {
                // Only waiting (1), paused (2 is skipped), license (5) or failed (7) downloads
                // start; state 4 resumes, the rest start afresh. Active or finished ones ignore
                // the event.
                100 -> if (id == 1 || id == 4 || id == 5 || id == 7) start(resume = id == 4)
                // Cancel applies in every state, even 6 (completed); only an active download (2 or
                // 3) is paused in the SDK first.
                101 -> {
                    if (id == 2 || id == 3) {
                        pauseInSdk()
                    }
                    moveTo(8)
                }
            }
        }
    }

    /**
     * Falls back to cid, then contentId; empty when all are null.
     */
    private fun assetId(): String = currentAssetId ?: cid ?: contentId ?: ""

    private fun start(resume: Boolean) {
        // Without an item the event does nothing and the state stays as it was.
        val downloadItem = item ?: return
        // State 2 is stored before the SDK call, so a failure below moves on to 7.
        moveTo(2)
        try {
            val metadata = DownloadUtils.toVodDownloadMetadata(downloadItem)
            // The SDK reports the download under the asset id of its metadata.
            DownloadManager.registerListener(metadata.mAssetId, vodDownloadListener)
            if (resume) {
                VodDownloadManager.getInstance().resumeDownload(metadata)
            } else {
                VodDownloadManager.getInstance().startDownload(metadata)
            }
        } catch (ex: Exception) {
            Logger.printLog("DOWNLOAD", 7, "$logTag start failed for cid $cid ${ex.message}")
            moveTo(7)
        }
    }

    private fun pauseInSdk() {
        try {
            // An item without a file name is paused with an empty name.
            VodDownloadManager.getInstance().pauseDownload(item?.assetFileName ?: "", assetId())
        } catch (ex: Exception) {
            Logger.printLog("DOWNLOAD", 7, "$logTag pause failed for cid $cid ${ex.message}")
        }
    }

    /**
     * Pauses an active download; the queue hears of it as state 4.
     */
    fun cancel() {
        // Unlike event 101, this leaves state 4, so a later event 100 resumes the download.
        if (getStateId() == 2 || getStateId() == 3) {
            pauseInSdk()
            moveTo(4)
        }
    }

    private fun moveTo(newState: Int) {
        // Memory, item and database all change before listeners are told, so they read the new
        // state.
        state?.id = newState
        item?.state = newState
        DownloadDbManager.updateDownloadState(cid, newState)
        notifyListeners()
    }

    /**
     * Adds a listener once. A new download (not one restored after a relaunch) reports its state
     * to the listener at once, so the queue can start it.
     */
    fun addListener(listener: CompletionListener, afterRelaunch: Boolean) {
        // Added once; a repeated add still reports the state when not after a relaunch.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
        if (!afterRelaunch) {
            listener.onComplete(this)
        }
    }

    fun notifyListeners() {
        // Iterates over a copy, so a listener may add or remove listeners while being told.
        for (listener in ArrayList(listeners)) {
            listener.onComplete(this)
        }
    }

    /** What the SDK reports about this download (registered by asset id with DownloadManager). */
    val vodDownloadListener: VodDownloadListener = object : VodDownloadListener() {
        override fun onDownloadStarted(assetName: String?, assetId: String?, productId: String?, purchaseTxnId: Long) {
            moveTo(3)
        }

        override fun onDownloadProgress(assetName: String?, assetId: String?, productId: Long, progress: Short) {
            // The productId parameter carries the downloaded byte count here.
            downloadedBytes = productId
            percentDone = progress.toInt()
            item?.progress = percentDone
            DownloadDbManager.updateBytesDownloaded(cid, downloadedBytes, percentDone)
            // Set directly, without moveTo's database write; any progress marks the download
            // active.
            state?.id = 3
            notifyListeners()
        }

        override fun onLicenseAcquired(assetId: String?, providerId: String?, expiryTime: Long, rentalDuration: Long) {
            item?.validUntil = expiryTime.toString()
            DownloadDbManager.updateRentalExpiry(cid, expiryTime)
            // Only a download waiting for its license (5) completes here; in any other state the
            // state stays.
            if (getStateId() == 5) {
                moveTo(6)
            }
        }

        override fun onDownloadCompleted(assetId: String?, hlsUrl: String?) {
            // The final size is the last reported byte count; with no progress event it is 0.
            totalBytes = downloadedBytes
            item?.endTime = totalBytes
            percentDone = 100
            DownloadDbManager.updateDownloadUrl(cid, hlsUrl)
            DownloadDbManager.updateTotalFileSize(cid, totalBytes)
            moveTo(6)
        }

        override fun onSuccessOrFailure(requestType: VodDownloadRequestType?, statusInfo: VodDownloadStatusInfo) {
            // Success reports change nothing; the state comes from the other callbacks.
            if (statusInfo.returnCode != ErrorCode.SUCCESS) {
                DownloadManager.broadcastError(statusInfo.returnCode, statusInfo.errorCode, cid, statusInfo.statusCode)
                // A license failure during downloading keeps the download going; any other failure
                // ends in state 7.
                if (requestType == VodDownloadRequestType.ACQUIRE_LICENSE && getStateId() == 3) {
                    // The download goes on; the button offers to acquire the license again.
                    pollIntervalMs = 211
                    notifyListeners()
                } else {
                    moveTo(7)
                }
            }
        }
    }
}
