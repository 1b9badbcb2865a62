/*
 * Keeps one process-wide queue of download controllers and turns each controller's numbered state
 * reports into local broadcasts for notifications and the UI. Callers go through enqueueDownload,
 * which checks sync and the user session. PersistentQueue.addItem then stores the controller and
 * registers the queue as its CompletionListener, so each later state change arrives in onComplete.
 * onComplete broadcasts and, unless the shared flag is off, starts waiting items while fewer than
 * ACTIVE_DOWNLOAD_LIMIT are in state 3 or 2. Clicks, pauses and notification actions share that
 * flag and a weak-reference list of paused controllers kept in the companion object. After
 * relaunch, reinitializeQueue rebuilds controllers from stored records, and dispatchingListener
 * forwards SDK callbacks to the listener registered for each asset id.
 */
package app.download2

import android.content.Intent
import android.content.res.Resources
import android.os.Debug

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.download.DownloadStorage
import app.download.database.DownloadDbManager
import app.download.license.DownloadItem
import app.download.listener2.CompletionListener
import app.download.utils.DownloadUtils
import app.error.EventCode
import app.error.StvError
import app.error2.Logger

import com.pelvatix.streamtv.mobile.R
import com.valsatec.ennor.djinni.ErrorCode
import com.valsatec.ennor.djinni.VodDownloadListener
import com.valsatec.ennor.djinni.VodDownloadRequestType
import com.valsatec.ennor.djinni.VodDownloadStatusInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.Vector

object DownloadManager {
    /**
     * Set by onComplete to whichever controller reported last, and read by processQueue, so
     * processQueue acts on the most recent reporter rather than on a chosen item.
     */
    var currentItem: DownloadController? = null
    /**
     * Must be assigned before any controller reports state 5 or 3, because the progress branch of
     * onComplete dereferences it with !! and would throw otherwise.
     */
    var resources: Resources? = null
    /**
     * Holds at most one listener per id: registerListener overwrites an earlier one for the same
     * id, and removeSlotReleaseListener drops it.
     */
    val listeners: MutableMap<String, VodDownloadListener> = HashMap() // asset id, listener
    var concurrencyLimit = 2

    init {
        // checked before the queue is created
        DownloadUtils.isSynced
    }

    /**
     * Assigning a new PersistentQueue resets the manually-paused preference in its init block. The
     * companion flag and the paused list are not reset, because every instance shares them.
     */
    @JvmField var queue = PersistentQueue()

    /** This object, as its Java callers name it. */
    @JvmField val instance: DownloadManager = this

    /**
     * Returns null for an id that was never registered or has been removed, so callers can use a
     * safe call and skip the forward.
     */
    private fun getListener(assetId: String): VodDownloadListener? {
        if (listeners.containsKey(assetId))
            return listeners.get(assetId)
        else
            return null
    }

    /**
     * Reads rights and state but changes nothing; both checks only evaluate expressions whose
     * results are discarded.
     */
    private fun applyQualityPreference(controller: DownloadController) {
        val item = controller.item
        if (item != null) {
            val rights = item.rightsInfo
            if (rights != null) {
                val label = rights.expiryLabel
                // the comparison result is not used
                if (!label.isNullOrEmpty()) {
                    rights.expiryLabel.equals("HD", true)
                }
            }
        }

        // no action is taken for any state here
        val sid = controller.getStateId()
        if (sid == null || sid != 6) {
            controller.getStateId()?.toInt()
        }
    }

    /**
     * Returns false without scanning when the queue is empty; otherwise returns true exactly when
     * some controller has this contentId.
     */
    fun cancelDownload(contentId: String): Boolean {
        Logger.companion.logVerbose(
            "DOWNLOAD",
            "DLDM, cancel download"
        )

        // Only the first controller with a matching contentId is touched. Event 101 is sent to its
        // state whatever the state id is. The controller stays in the queue; removal is left to
        // removeItem or to onComplete.
        return if (queue.isEmpty()) false else queue.find { it.contentId == contentId }?.apply {
            if (getStateId() == 3 || getStateId() == 2) cancel()
            state?.handleEvent(101)
        } != null
    }

    /**
     * A null or empty id returns null without scanning; otherwise the first match in queue order
     * wins.
     */
    fun findItemByContentId(contentId: String?): DownloadController? {
        return if (contentId.isNullOrEmpty()) null else queue.firstOrNull {
            contentId == it.contentId
        }
    }

    /**
     * A null controller is ignored, so callers may pass findItem results straight in.
     */
    fun notifyStateChanged(controller: DownloadController?) {
        controller ?: return
        Logger.companion.printLog(
            "DOWNLOAD", 7,
            "DLDM Notify new state " + controller.item?.state + " for " + controller.item?.getCid()
        )
        val intent = Intent("com.pelvatix.streamtv.ACTION_DOWNLOAD_NOTIFICATION")
        // Copies the controller's state id into the item before broadcasting, so receivers reading
        // the item see the new state. getStateId() must not be null here, or !! throws.
        controller.item?.state = controller.getStateId()!!
        intent.putExtra("notification_item_id", controller.contentId)
        intent.putExtra("download_notification_action", "notifiy_state")
        LocalBroadcastManager.getInstance(DownloadDbManager.getAppContext())
            .sendBroadcast(intent)
    }

    /**
     * Acts only on controllers that are in the queue; for any other controller, or a state not
     * listed below, it returns false.
     */
    fun handleClickEvent(controller: DownloadController?): Boolean {
        Logger.companion.printLog(
            "DOWNLOAD", 7,
            "DLDM Inside processClickEvent() method"
        )
        if (controller == null) return false

        if (queue.contains(controller)) {
            val sid = controller.getStateId()
            // processQueue runs before cancel so it still sees state 3 or 2 and records the
            // controller at the front of the paused list. The cancel then stops it, and the
            // broadcast reports the new state.
            if (sid == 3 || sid == 2) {
                queue.processQueue(false)
                controller.cancel()
                notifyStateChanged(controller)
                return true
            } else if (sid == 7 || sid == 1 || sid == 5) {
                // These states start directly through downloadNow, which cancels any other item in
                // state 3 or 2 first.
                return queue.downloadNow(controller)
            } else if (sid == 4) {
                // processQueue runs first to take the controller out of the paused list while it
                // is still in state 4, so it is not resumed twice.
                queue.processQueue(false)
                return queue.downloadNow(controller)
            }
            return false
        }
        return false
    }

    suspend fun reinitializeQueue() {
        if (Debug.isDebuggerConnected()) {
            Debug.waitForDebugger()
        }
        // Only the database read runs on the IO dispatcher; building controllers and enqueueing
        // continue on the caller's context.
        var vodDownloads: ArrayList<DownloadItem>? = null
        withContext(Dispatchers.IO) {
            vodDownloads = DownloadDbManager.getUnfinishedDownloadRecords()
        }
        // Queue needs to be reinitialized after relaunch
        if (!vodDownloads.isNullOrEmpty()) {
            Logger.companion.logVerbose(
                "DOWNLOAD",
                "DLDM App launch, Count of Downloading items ${vodDownloads?.size}"
            )
            // kept across items that are neither rentals nor purchases
            var packageId = ""
            for (downloadItem in vodDownloads!!) {
                // States 3 and 2 are rewritten to 4 before the controller is built, so no restored
                // item starts in an active state.
                if (downloadItem.state == 3 || downloadItem.state == 2) {
                    downloadItem.state = 4 // i.e. displaying pause option on launch
                }
                // Records without rightsInfo are skipped entirely and never re-enter the queue.
                downloadItem.rightsInfo?.let { rights ->
                    val transactionId = rights.trialPeriod ?: ""

                    // Set to "R" for a rental and "P" for a purchase. A record that is neither
                    // reuses the previous record's value, or "" if it is the first.
                    if (rights.isRental) packageId = "R" else if (rights.isPurchase) packageId = "P"
                    val rentalType = "WATCH_NOW"

                    try {
                        val downloadController = DownloadController(
                            downloadItem.contentId, "", rights.price,
                            transactionId, packageId, rentalType, downloadItem.isSubscriptionItem,
                            downloadItem.getCid(), 1,
                            downloadItem, true
                        )

                        downloadController.currentAssetId = downloadItem.imageUrl
                        downloadController.downloadUrl = rights.getDownloadUrl()
                        // Byte counts come from the record's startTime and endTime fields;
                        // onComplete writes totalBytes back into endTime on each progress event.
                        downloadController.downloadedBytes = downloadItem.startTime
                        downloadController.totalBytes = downloadItem.endTime

                        // afterRelaunch is true here and is passed on to controller.addListener.
                        // Only a SUCCESS result leads to the resume request; a duplicate, a full
                        // queue or a missing session just logs.
                        if (enqueueDownload(downloadController, true) == PersistentQueue.SUCCESS) {
                            MediaLib2.getInstance()?.resumeIfLoggedIn(downloadController)

                            Logger.companion.printLog(
                                "DOWNLOAD",
                                7,
                                "DLDM vodObject.getProductId() = ${rights.price} :: packageId = $packageId :: transactionId = $transactionId :: rentalType = $rentalType :: downloadModel.isSubscriptionItem() = ${downloadItem.isSubscriptionItem} :: vodObject.getCid() = ${rights.sku} :: bytesdownloaded ${downloadItem.startTime} :: filesize ${downloadItem.endTime}"
                            )
                        } else {
                            Logger.companion.printLog(
                                "DOWNLOAD", 7,
                                "DLDM Error queueing asset for cid " + rights.sku
                            )
                        }
                    } catch (ex: Exception) {
                        // An exception for one record is logged and the loop continues with the
                        // next record.
                        Logger.companion.printLog(
                            "DOWNLOAD", 7,
                            "DLDM Exception queueing asset for cid " + rights.sku + ex.message
                        )
                    }
                }
            }
            Logger.companion.logVerbose(
                "DOWNLOAD",
                "Queue reinitialization finished"
            )
        } else Logger.companion.logVerbose(
            "DOWNLOAD",
            "DLDM Download table is empty"
        )
    }

    /**
     * Checks run in a fixed order: an unsynced state returns ERROR_PREFERENCES (3) before the user
     * is looked at, a missing user returns ERROR_NO_ACTIVE_USER_SESSION (1), and otherwise addItem
     * decides between SUCCESS (0), ERROR_QUEUE_LIMIT_EXCEEDED (2) and ERROR_DUPLICATE_DOWNLOAD
     * (5).
     */
    fun enqueueDownload(controller: DownloadController, afterRelaunch: Boolean): Int {
        Logger.companion.logVerbose(
            "DOWNLOAD",
            "DLDM Enqueue download item"
        )
        if (!DownloadUtils.isSynced) return PersistentQueue.ERROR_PREFERENCES
        val activeUser = DownloadUtils.getActiveUser()
        val success =
            if (activeUser != null) queue.addItem(controller, afterRelaunch) else PersistentQueue.ERROR_NO_ACTIVE_USER_SESSION
        return success
    }

    /**
     * Returns the first controller in queue order whose state id equals the argument, or null if
     * none does.
     */
    fun findItemByState(state: Int): DownloadController? {
        return queue.firstOrNull { it.getStateId() == state }
    }

    fun broadcastError(error: ErrorCode?, errorCode: Int, cid: String?, multiCode: Int) {
        Logger.companion.logVerbose(
            "DOWNLOAD",
            "Download broadcasting error $errorCode"
        )
        val intent =
            Intent("com.pelvatix.streamtv.ACTION_DOWNLOAD_ERROR").apply {
                // return_code carries the enum ordinal of the error, or null when no ErrorCode is
                // given; errorCode and multiCode travel separately as error_code and status_code.
                putExtra("return_code", if (error != null) error.ordinal else null)
                putExtra("error_code", errorCode)
                putExtra("status_code", multiCode)
                putExtra("cid", cid)
            }
        LocalBroadcastManager.getInstance(DownloadDbManager.getAppContext())
            .sendBroadcast(intent)
    }

    /**
     * Is the list of controllers and also the CompletionListener that each added controller
     * reports to. Its companion holds the auto-start flag and the paused list, so every instance
     * shares them.
     */
    class PersistentQueue :
        ArrayList<DownloadController>(), CompletionListener {

        init {
            Logger.companion.printLog(
                "DOWNLOAD", 7,
                "DLDM PersistentQueue() init"
            )
            // Clears the manually-paused preference whenever a queue is built, so a pause from an
            // earlier queue does not stop onComplete from starting items.
            DownloadUtils.setBooleanPreference("download_manually_paused", false)
        }

        fun addItem(
            controller: DownloadController,
            afterRelaunch: Boolean
        ): Int {
            Logger.companion.printLog("DOWNLOAD", 7, "DLDM Entering addItem")
            // The limit is checked against the size of DownloadManager.queue. With 10 items there,
            // the eleventh call returns ERROR_QUEUE_LIMIT_EXCEEDED before any duplicate check.
            val size = DownloadManager.queue.size
            Logger.companion.printLog("DOWNLOAD", 7, "DLDM queuesize $size, appRelaunch $afterRelaunch")

            if (size >= MAX_QUEUE_SIZE) return ERROR_QUEUE_LIMIT_EXCEEDED
            else {
                val assetId = controller.currentAssetId
                var existingItem: DownloadController? = null
                // The duplicate check runs only when currentAssetId is non-empty; controllers with
                // a null or empty asset id are never rejected as duplicates.
                if (!assetId.isNullOrEmpty()) {
                    for (i in 0 until this.size) {
                        val qItem: DownloadController = super.get(i) // current item

                        // identify duplicate requests
                        if (qItem.currentAssetId?.compareTo(assetId) == 0) {
                            existingItem = qItem
                            break
                        }
                    }
                }

                if (existingItem != null) return ERROR_DUPLICATE_DOWNLOAD
                else {
                    super.add(controller)
                    Logger.companion.logVerbose(
                        "DOWNLOAD",
                        "DLDM item added to download queue, contentId " + controller.contentId
                    )
                    // Re-enables auto-start, so the next onComplete callback may start this item
                    // if no other is in state 3 or 2.
                    shouldProcessQueue = true
                    // From here the controller reports its state changes to onComplete; removeItem
                    // undoes this registration.
                    controller.addListener(this, afterRelaunch)
                }
            }

            return SUCCESS
        }

        fun removeItem(controller: DownloadController): Boolean {
            Logger.companion.printLog(
                "DOWNLOAD", 7,
                "Entering removeItem for asset ${controller.item?.getCid()}"
            )
            // Returns false without touching the controller's listeners when it was never added or
            // was already removed.
            if (!contains(controller)) {
                Logger.companion.printLog(
                    "DOWNLOAD", 7,
                    "DLDM remove item failed since download queue does not have it"
                )
                return false
            }

            // Removes only the first entry that is this queue, so the queue stops receiving the
            // controller's callbacks before it leaves the list.
            val iterator = controller.listeners.listIterator()
            while (iterator.hasNext())
                if (this == iterator.next()) {
                    iterator.remove()
                    Logger.companion.printLog(
                        "DOWNLOAD", 7,
                        "DLITM removing $this for cid ${controller.item?.getCid()}"
                    )
                    break
                }

            val removeItem = super.remove(controller)
            Logger.companion.logVerbose(
                "DOWNLOAD",
                "DLDM Queue size is " + DownloadManager.queue.size
            )
            // The controller's listeners are notified after the queue has been taken out of them
            // and after the controller is gone from the list.
            controller.notifyListeners()
            return removeItem
        }

        override fun contains(element: DownloadController): Boolean {
            return super.contains(element)
        }

        override fun indexOf(element: DownloadController): Int {
            return super.indexOf(element)
        }

        override fun lastIndexOf(element: DownloadController): Int {
            return super.lastIndexOf(element)
        }

        /**
         * Keeps the paused list in step with currentItem: a controller in state 4 is taken out,
         * and one in state 3 or 2 is put in at the front. The result tells whether currentItem was
         * found in or added to that list.
         */
        fun processQueue(fromNotification: Boolean): Boolean {
            Logger.companion.printLog(
                "DOWNLOAD",
                7,
                "DLDM Handle queue for notification, from " + if (fromNotification) "Notification panel" else "App"
            )
            // Returns false when no controller has reported through onComplete yet, so there is no
            // current item to act on.
            if (DownloadManager.currentItem == null || m_pendingForResume == null) {
                return false
            } else {
                var isPresentInWaitingQueue = true

                // search the paused items for the current item, dropping cleared references
                var retrieveFromQueue1: DownloadController?
                var location = -1
                run {
                    var i = 0
                    while (i < m_pendingForResume.size) {
                        val reference: WeakReference<DownloadController?> = m_pendingForResume.elementAt(i)
                        retrieveFromQueue1 = reference.get()
                        if (retrieveFromQueue1 == null) {
                            // A cleared reference is dropped and i is stepped back, so the element
                            // that shifts into slot i is still examined. For example, with [gone,
                            // A], slot 0 is removed and A, now at 0, is checked on the next pass.
                            m_pendingForResume.removeElementAt(i)
                            reference.clear()
                            i--
                        } else {
                            if (retrieveFromQueue1 == DownloadManager.currentItem) location = i
                        }
                        i++
                    }
                }

                if (DownloadManager.currentItem?.getStateId() == 4) {
                    // The current item leaves the paused list; only a request from a notification
                    // resumes it here. A click resumes it through its own call to downloadNow.
                    if (location > -1) {
                        m_pendingForResume.removeElementAt(location)
                        if (fromNotification) {
                            downloadNow(DownloadManager.currentItem)
                        }
                    } else {
                        isPresentInWaitingQueue = false
                        Logger.companion.printLog(
                            "DOWNLOAD", 7,
                            "DLDM item removal from notification queue is not required"
                        )
                    }
                } else if (DownloadManager.currentItem?.getStateId() == 3 || DownloadManager.currentItem?.getStateId() == 2) {
                    if (location == -1) {
                        // Inserted at index 0, so the item paused most recently is at the front of
                        // the list.
                        m_pendingForResume.insertElementAt(
                            WeakReference(DownloadManager.currentItem),
                            0
                        )
                    } else  {
                        isPresentInWaitingQueue = false
                        Logger.companion.printLog(
                            "DOWNLOAD", 7,
                            "DLDM item addition to notification queue is not required"
                        )
                    }

                    if (fromNotification)
                        // Only a notification request cancels here; handleClickEvent calls cancel
                        // itself after this method returns.
                        DownloadManager.currentItem?.cancel()
                } else {
                    isPresentInWaitingQueue = false
                }

                if (!fromNotification)
                    // A call from the app clears the manually-paused flag, so a later state-4
                    // report in onComplete turns auto-start back on.
                    DownloadUtils.setBooleanPreference("download_manually_paused", false)

                Logger.companion.logVerbose(
                    "DOWNLOAD",
                    "DLDM handle PendingForResume status is " + isPresentInWaitingQueue
                )
                return isPresentInWaitingQueue
            }
        }

        /**
         * Does nothing and returns false for a null controller or one that is not queued.
         */
        fun downloadNow(controller: DownloadController?): Boolean {
            Logger.companion.printLog("DOWNLOAD", 7, "DLDM downloadNow()")
            if (controller != null && contains(controller)) {
                // Turns auto-start off, so onComplete does not start other waiting items until a
                // later event sets the flag again.
                shouldProcessQueue = false
                val queueSize = this.size
                for (i in 0 until queueSize) {
                    val queued = get(i)
                    // Every other controller in state 3 or 2 is cancelled before the chosen one
                    // gets event 100. The chosen one is cancelled too if it is already in one of
                    // those states.
                    if (queued.getStateId() == 3 || queued.getStateId() == 2) {
                        queued.cancel()
                    }
                }

                controller.state?.handleEvent(100)
                return true
            }

            return false
        }

        /**
         * Cancels each controller in state 3 or 2 and appends it to the paused list. The
         * manually-paused preference is set only when at least one such controller exists.
         */
        fun pause() {
            Logger.companion.logVerbose(
                "DOWNLOAD",
                "DLDM pauseQueue"
            )
            val size = this.size
            for (i in 0 until size) {
                val downloadController = get(i)
                val state = downloadController.getStateId()

                if (state == 3 || state == 2) {
                    // When this is true, a later state-4 report leaves auto-start off, so paused
                    // items are not restarted automatically.
                    DownloadUtils.setBooleanPreference("download_manually_paused", true)
                    downloadController.cancel()
                    m_pendingForResume.addElement(WeakReference(downloadController))
                }
            }
        }

        companion object {
            private const val MAX_QUEUE_SIZE = 10 // maximum number of items in the queue
            /**
             * onComplete starts waiting items only while fewer than this many controllers are in
             * state 3 or 2.
             */
            private const val ACTIVE_DOWNLOAD_LIMIT = 1
            const val SUCCESS = 0
            const val ERROR_PREFERENCES = 3
            const val ERROR_DUPLICATE_DOWNLOAD = 5
            const val ERROR_NO_ACTIVE_USER_SESSION = 1
            const val ERROR_QUEUE_LIMIT_EXCEEDED = 2

            /**
             * Shared by every PersistentQueue instance. It is set by addItem, downloadNow and
             * onComplete, and read at the end of onComplete to decide whether to start waiting
             * items.
             */
            private var shouldProcessQueue = true

            /**
             * Holds weak references, so a controller that is no longer referenced elsewhere can be
             * collected; processQueue then drops its cleared entry.
             */
            private val m_pendingForResume =
                Vector<WeakReference<DownloadController?>>() // keeps track of paused items
        }

        override fun onComplete(controller: DownloadController) {
            // Every report, whatever its state, makes this controller the current item that
            // processQueue works on.
            DownloadManager.currentItem = controller
            Logger.companion.logVerbose(
                "DOWNLOAD",
                "DLDM progressNotification for cid " + controller.item?.getCid() + " with state " + controller.getStateId()
            )
            when (controller.getStateId()) {
                4 -> {
                    DownloadManager.notifyStateChanged(controller)
                    // Auto-start stays on after state 4 unless pause() set the manually-paused
                    // preference.
                    shouldProcessQueue =
                        !DownloadUtils.getBooleanPreference("download_manually_paused", false)
                }
                8 -> {
                    DownloadManager.notifyStateChanged(controller)
                    // Auto-start is turned off before removal, so a controller reaching state 8
                    // does not start the next waiting item.
                    shouldProcessQueue = false
                    removeItem(controller)
                    Logger.companion.printLog(
                        "DOWNLOAD",
                        7,
                        "DLDM Notification Updated :: cancelNotification for " + controller.item?.getCid()
                    )

                    val intent = Intent("com.pelvatix.streamtv.ACTION_DOWNLOAD_NOTIFICATION").apply {
                        putExtra("notification_item_id", controller.contentId)
                        putExtra("download_notification_action", "cancel_notification")
                    }
                    LocalBroadcastManager.getInstance(DownloadDbManager.getAppContext())
                        .sendBroadcast(intent)
                }

                7 -> {
                    DownloadManager.notifyStateChanged(controller)
                    shouldProcessQueue = true
                    DownloadManager.applyQualityPreference(controller)
                }

                6 -> {
                    Logger.companion.logVerbose(
                        "DOWNLOAD",
                        "DLDM Notify Download Completed, " + "expiryTime " + controller.item?.validUntil
                    )

                    val intent = Intent("com.pelvatix.streamtv.ACTION_DOWNLOAD_NOTIFICATION").apply {
                        putExtra("notification_item_id", controller.contentId)
                        putExtra("download_notification_action", "show_download_complete_notification")
                    }
                    LocalBroadcastManager.getInstance(DownloadDbManager.getAppContext())
                        .sendBroadcast(intent)

                    val dlCompleteIntent = Intent("android.intent.action.DOWNLOAD_COMPLETE").apply {
                        controller.item?.let { item ->
                            putExtra("notification_series_id", item.token)
                            // expiryTime is added only when validUntil is non-empty and parses to
                            // a number above 0; a non-numeric value makes toLong throw
                            // NumberFormatException.
                            if (item.validUntil.isNotEmpty() && item.validUntil.toLong() > 0L)
                                putExtra(
                                    "expiryTime",
                                    item.validUntil
                                )
                            val titleStr = item.title
                            // With a non-empty rating the title is "rating, title"; for example,
                            // rating "12" and title "Film" give "12, Film". Otherwise the title
                            // alone is sent.
                            putExtra(
                                "download_title", if (item.rating.isNotEmpty()) StringBuilder().append(
                                    item.rating
                                ).append(", ").append(titleStr).toString() else titleStr
                            )
                        }
                    }

                    LocalBroadcastManager.getInstance(DownloadDbManager.getAppContext())
                        .sendBroadcast(dlCompleteIntent)

                    DownloadManager.applyQualityPreference(controller)
                    // Completion re-enables auto-start and removes the controller, so the next
                    // waiting item can start in the block after the when.
                    shouldProcessQueue = true
                    removeItem(controller)
                }

                5, 3 -> {
                    val progressIntent = Intent("com.pelvatix.streamtv.ACTION_DOWNLOAD_NOTIFICATION").apply {
                        putExtra(
                            "download_notification_action",
                            "show_progress_notification"
                        )
                        val err = StvError(
                            EventCode.DOWNLOAD_UI.value,
                            "117"
                        )
                        // A StvError is built and reported on each progress event, and its
                        // resolved data is appended to the progress message.
                        err.report()
                        putExtra("notification_progress", controller.percentDone)
                        // The item's progress and endTime are updated from the controller on each
                        // progress event, before the broadcast goes out.
                        controller.item?.progress = controller.percentDone
                        controller.item?.endTime = controller.totalBytes
                        putExtra("notification_item_id", controller.contentId)
                        putExtra("notification_msg", DownloadManager.resources!!.getString(R.string.IDS_DOWNLOAD_PROGRESS) + " " + err.resolveEumData())
                    }
                    LocalBroadcastManager.getInstance(DownloadDbManager.getAppContext())
                        .sendBroadcast(progressIntent)
                    // Progress reports return before the auto-start block, so they never start
                    // other items.
                    return
                }

                // States 1 and 2 send create_notification only when the controller has an item,
                // and they leave the auto-start flag as it was.
                1 -> {
                    if (controller.item != null) {
                        val intent = Intent("com.pelvatix.streamtv.ACTION_DOWNLOAD_NOTIFICATION").apply {
                            putExtra("download_notification_action", "create_notification")
                            putExtra("notification_item_id", controller.contentId)
                        }
                        LocalBroadcastManager.getInstance(DownloadDbManager.getAppContext())
                            .sendBroadcast(intent)
                    }
                }
                2 -> {
                    if (controller.item != null) {
                        val intent = Intent("com.pelvatix.streamtv.ACTION_DOWNLOAD_NOTIFICATION").apply {
                            putExtra("download_notification_action", "create_notification")
                            putExtra("notification_item_id", controller.contentId)
                        }
                        LocalBroadcastManager.getInstance(DownloadDbManager.getAppContext())
                            .sendBroadcast(intent)
                    }
                    Logger.companion.printLog(
                        "DOWNLOAD",
                        7,
                        "DLDM send download start event " + controller.item?.getCid()
                    )
                }
                else -> return
            }

            // For example, with a queue [A state 4, B state 1, C state 1], no item is active, so
            // the count stays 0. B then gets event 100, the count reaches 1 and equals the limit,
            // and C keeps waiting.
            if (shouldProcessQueue) {
                Logger.companion.printLog("DOWNLOAD", 7, "DLDM processQueue()")
                var activeDownloadCount = 0
                // count the downloads that are already active
                for (i in 0 until super.size) {
                    val queued = get(i)
                    // Counting stops as soon as the count reaches the limit, because more active
                    // items would not change the decision below.
                    if (queued.getStateId() == 3 || queued.getStateId() == 2) activeDownloadCount++
                    if (ACTIVE_DOWNLOAD_LIMIT == activeDownloadCount) break
                }

                // start waiting items from the front of the queue
                if (ACTIVE_DOWNLOAD_LIMIT > activeDownloadCount)
                    for (i in 0 until super.size) {
                        val queued = get(i)
                        // Only items in state 1 are started, in queue order, each by sending event
                        // 100 to its state.
                        if (queued.getStateId() == 1) {
                            activeDownloadCount++
                            queued.state?.handleEvent(100)
                            if (ACTIVE_DOWNLOAD_LIMIT == activeDownloadCount)
                                break
                        }
                    }
            }
        }
    }

    /**
     * Takes a download out of the queue (pausing it first when it is running) and deletes its
     * local files. The stored row is left to the caller.
     */
    fun removeDownload(downloadId: String) {
        // Matches either the contentId or the cid; only the first matching controller is cancelled
        // and removed.
        queue.firstOrNull { downloadId == it.contentId || downloadId == it.cid }?.let { controller ->
            if (controller.getStateId() == 3 || controller.getStateId() == 2) controller.cancel()
            queue.removeItem(controller)
        }
        // File deletion runs even when no queued controller matched the id.
        DownloadStorage.deleteDownload(downloadId, DownloadDbManager.getAppContext())
    }

    /**
     * Deletes the files of a download; what the SDK then reports for it goes to the given listener.
     */
    fun deleteDownloadFiles(downloadId: String, listener: VodDownloadListener) {
        // Registration comes before removal and replaces any listener already held for this id.
        registerListener(downloadId, listener)
        removeDownload(downloadId)
    }

    /**
     * Takes every download still queued out of the queue (DeleteAllDownloadsAction, on the main
     * thread), each with its delete-error notification, and then tells that downloads are cancelled.
     */
    fun deleteAllDownloads() {
        // The coroutine runs in a fresh scope on the main dispatcher that no lifecycle owns, so
        // nothing cancels it when a screen goes away.
        @Suppress("UNCHECKED_CAST")
        CoroutineScope(Dispatchers.Main).launch(block = DeleteAllDownloadsAction(null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * A null id is ignored; an unknown id leaves the map unchanged.
     */
    fun removeSlotReleaseListener(contentId: String?) {
        if (contentId != null) listeners.remove(contentId)
    }

    fun registerListener(assetId: String, vodDownloadListener: VodDownloadListener) {
        listeners.put(assetId, vodDownloadListener)
    }

    /**
     * Each SDK callback is forwarded unchanged to the listener registered for its asset id; a
     * callback for an id with no listener is dropped.
     */
    val dispatchingListener = object : VodDownloadListener() {
        override fun onDownloadCompleted(assetId: String, filePath: String?) {
            val listener: VodDownloadListener? = getListener(assetId)
            listener?.onDownloadCompleted(assetId, filePath)
        }

        override fun onDownloadProgress(
            assetId: String,
            filePath: String?,
            progress: Long,
            percentDone: Short
        ) {
            val listener: VodDownloadListener? = getListener(assetId)
            listener?.onDownloadProgress(assetId, filePath, progress, percentDone)
        }

        override fun onDownloadStarted(
            assetId: String,
            filePath: String?,
            qualityId: String?,
            fileSize: Long
        ) {
            val listener: VodDownloadListener? = getListener(assetId)
            listener?.onDownloadStarted(assetId, filePath, qualityId, fileSize)
        }

        override fun onLicenseAcquired(
            assetId: String,
            filePath: String?,
            licenseExpirationTime: Long,
            volumeExpirationTime: Long
        ) {
            val listener: VodDownloadListener? = getListener(assetId)
            listener?.onLicenseAcquired(
                assetId,
                filePath,
                licenseExpirationTime,
                volumeExpirationTime
            )
        }

        override fun onSuccessOrFailure(type: VodDownloadRequestType?, vodDownloadStatusInfo: VodDownloadStatusInfo) {
            // The asset id for this callback comes from the status info object rather than from a
            // parameter.
            val listener = getListener(vodDownloadStatusInfo.assetId)
            listener?.onSuccessOrFailure(type, vodDownloadStatusInfo)
        }
    }
}
