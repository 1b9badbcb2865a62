/*
 * Turns download status updates into the container's button look, status text and accessibility
 * description. onItemReady handles only items whose contentId matches the container tag, ignoring
 * case, and only while the container is downloadable. It stores the item as downloadModel and
 * switches on its integer state. States 6, 7, 211, 8 and unknown values are handed to onStart,
 * setButtonStateError or onFinish. Each path also reports a message through
 * downloadStateCallback.onDownloadError with a numeric code, whether or not the state is an error.
 * setButtonStateError is the only path that redraws later, inside a coroutine.
 */
package app.download.utils

import android.view.View
import app.download.database.DownloadDbManager
import app.download.license.DownloadItem
import app.download.listener2.StatusListener
import app.download2.DownloadManager
import app.error2.Logger
import com.pelvatix.streamtv.mobile.R
import com.pelvatix.streamtv.sdk.download.utils.IPTVDownloadContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadUiListener(val container: IPTVDownloadContainer) : StatusListener {

    /**
     * Setting button state depending on the current download state
     */
    override fun onItemReady(item: DownloadItem?) {
        Logger.logVerbose(
            Logger.defaultLevel,
            "DOWNLOAD",
            "${container.logTag} cid ${item?.contentId}, setButtonState to ${item?.state}"
        )

        // Non-downloadability is checked first and wins over any item. A null item or one for
        // another content falls through to onFinish at the end.
        if (!container.isDownloadable) {
            container.showUnavailableState()
        } else if (item != null && item.contentId.equals(container.tag?.toString(), true)) {
            container.downloadModel = item
            val state = item.state
            Logger.logVerbose(
                Logger.defaultLevel,
                "DOWNLOAD",
                "${container.logTag} downloadUIListener setButtonState.. new state is $state"
            )
            // These resets run before the switch, so each branch starts with the state image shown
            // and the error image hidden. Branches that call showErrorState redraw after this.
            IPTVDownloadContainer.stateImage(container).visibility = View.VISIBLE
            IPTVDownloadContainer.downloadErrorImage(container).visibility = View.GONE
            // stateListener receives the raw state value before any branch draws anything.
            container.stateListener?.onProgress(state)
            when (state) {
                1 -> {
                    if (!container.isDownloadable) {
                        container.showUnavailableState()
                    } else {
                        IPTVDownloadContainer.showWaitingState(container)

                        val message =
                            DownloadDbManager.getAppContext().getString(R.string.iptv_download_waiting)

                        // A waiting item is reported through the error callback with code 1. That
                        // callback carries status text in general, not only failures.
                        container.downloadStateCallback?.onDownloadError(message, 1)

                        container.setOnClickListener(container.mOnClickListener)
                        IPTVDownloadContainer.stateImage(container).contentDescription = message
                    }
                }
                2 -> {
                    IPTVDownloadContainer.showPreparingState(container)

                    val errorMessage =
                        DownloadDbManager.getAppContext().getString(R.string.iptv_download_preparing)
                    container.downloadStateCallback?.onDownloadError(errorMessage, 2)

                    IPTVDownloadContainer.stateImage(container).announceForAccessibility(errorMessage)
                }
                3 -> {
                    // Progress comes from DownloadManager's in-memory item, not from the item
                    // passed in. If no item is found the method returns with no callback, leaving
                    // only the resets above.
                    val downloadItem = DownloadManager.findItemByContentId(
                        container.tag?.toString() ?: ""
                    ) ?: return
                    IPTVDownloadContainer.showDownloadingState(container, downloadItem.percentDone)

                    // Example: pollIntervalMs 211 gives the error state and retry-license text.
                    // percentDone 42 gives getDownloadProgressText(42). percentDone 0 gives the
                    // generic downloading text. In the 211 case, showErrorState is drawn after
                    // showDownloadingState.
                    val stringMsg = when {
                        (downloadItem.pollIntervalMs == 211) -> {
                            IPTVDownloadContainer.showErrorState(container)
                            DownloadDbManager.getAppContext().getString(R.string.iptv_retry_license_acquisition)
                        }
                        (downloadItem.percentDone > 0) -> DownloadUtils.getDownloadProgressText(
                            downloadItem.percentDone
                        )
                        else -> DownloadDbManager.getAppContext().getString(
                            R.string.iptv_downloading_text_with_percentage
                        )
                    }
                    container.downloadStateCallback?.onDownloadError(stringMsg, 3)

                    if (downloadItem.pollIntervalMs == 211) {
                        IPTVDownloadContainer.stateImage(container).announceForAccessibility(
                            DownloadDbManager.getAppContext().getString(
                                R.string.accessibility_license_failed_while_downloading
                            )
                        )
                    } else {
                        // At 0 percent the description uses getDownloadProgressText(0) rather than
                        // the generic text in stringMsg. Either way the pause hint is appended.
                        val message = if (downloadItem.percentDone == 0) {
                            DownloadUtils.getDownloadProgressText(0)
                        } else {
                            stringMsg
                        }
                        IPTVDownloadContainer.stateImage(container).contentDescription =
                            message + DownloadDbManager.getAppContext().getString(R.string.accessibility_activate_download_pause)
                    }
                }
                5 -> {
                    Logger.logVerbose(
                        Logger.defaultLevel,
                        "DOWNLOAD",
                        "${container.logTag} setButtonStateAcquireLicense within mDownloadUIListener"
                    )
                    IPTVDownloadContainer.showAcquiringLicenseState(container)

                    val message =
                        DownloadDbManager.getAppContext().getString(R.string.iptv_download_acquiring_license)
                    // The acquiring-license state is reported with code 7, the same code
                    // setButtonStateError uses, not 5.
                    container.downloadStateCallback?.onDownloadError(message, 7)

                    IPTVDownloadContainer.stateImage(container).contentDescription = message
                }
                4 -> {
                    // Unlike state 3, progress here is read from the item passed in.
                    val progress = item.progress
                    if (container.isDownloadable) {
                        val stringMsg = when (progress) {
                            // A paused item at 100 percent is drawn as an error with retry-license
                            // text. Any other value, for example 37, is drawn as paused at 37.
                            100 -> {
                                IPTVDownloadContainer.showErrorState(container)
                                DownloadDbManager.getAppContext().getString(R.string.iptv_retry_license_acquisition)
                            }
                            else -> {
                                IPTVDownloadContainer.showPausedState(container, progress)
                                DownloadDbManager.getAppContext().getString(
                                    R.string.iptv_download_notification_paused_text
                                )
                            }
                        }
                        // At 100 the content description set by an earlier update is left
                        // unchanged.
                        if (progress != 100) {
                            IPTVDownloadContainer.stateImage(container).contentDescription =
                                "$stringMsg " + DownloadDbManager.getAppContext().getString(
                                    R.string.accessibility_activate_download_resume
                                )
                        }
                        container.downloadStateCallback?.onDownloadError(stringMsg, 4)
                    } else {
                        container.showUnavailableState()
                    }
                }
                7 -> setButtonStateError()
                6 -> onStart()
                // onFinish reports its code -1 message first, then onDownloadCompleted fires.
                8 -> {
                    onFinish()
                    container.downloadStateCallback?.onDownloadCompleted()
                }
                // The value 211 is handled the same way as state 7.
                211 -> setButtonStateError()
                else -> onFinish()
            }
        } else {
            onFinish()
        }
    }

    /**
     * Draws the completed look. It runs both as a StatusListener callback and for state 6 from
     * onItemReady. onCompleted is invoked on every call, so repeated updates invoke it again.
     */
    override fun onStart() {
        Logger.logVerbose(
            Logger.defaultLevel,
            "DOWNLOAD",
            "${container.logTag} setButtonStateCompleted within mDownloadUIListener"
        )

        IPTVDownloadContainer.showCompletedState(container)
        container.onCompleted?.invoke()

        // The container's own click listener is re-attached, so taps keep reaching
        // mOnClickListener after this state is drawn.
        container.setOnClickListener(container.mOnClickListener)

        val message = DownloadDbManager.getAppContext().getString(R.string.iptv_downloaded_text)
        container.downloadStateCallback?.onDownloadError(message, 6)
        IPTVDownloadContainer.stateImage(container).contentDescription = message
    }

    /**
     * Resets the button to the plain download look with code -1. This is used for non-matching
     * items, state 8 and unknown states.
     */
    override fun onFinish() {
        IPTVDownloadContainer.showDownloadState(container)

        val message = DownloadDbManager.getAppContext().getString(R.string.iptv_download_text)
        container.downloadStateCallback?.onDownloadError(message, -1)
        IPTVDownloadContainer.stateImage(container).contentDescription =
            DownloadDbManager.getAppContext().getString(R.string.accessibility_download_text)
    }

    /**
     * Because this launches a coroutine, the error look is drawn after onItemReady returns.
     * Retry-license text needs all three of: a database record, an in-memory item, and
     * pollIntervalMs 211. Any missing piece falls back to the generic retry text.
     */
    fun setButtonStateError() {
        // The lookups run in the container scope on Dispatchers.Main, and the UI is
        // updated at the end of the same block.
        container.scope.launch(Dispatchers.Main) {
            val contentId = container.tag?.toString() ?: ""
            val downloadItem = DownloadManager.findItemByContentId(contentId)
            val model = DownloadDbManager.getDownloadByDownloadId(contentId)

            val errorMessage: String = if (model != null && downloadItem != null && downloadItem.pollIntervalMs == 211) {
                DownloadDbManager.getAppContext().getString(R.string.iptv_retry_license_acquisition)
            } else {
                DownloadDbManager.getAppContext().getString(R.string.iptv_download_error_retry_text)
            }
            container.downloadStateCallback?.onDownloadError(errorMessage, 7)

            // The callback is sent before the error state is drawn.
            IPTVDownloadContainer.showErrorState(container)
            IPTVDownloadContainer.stateImage(container).contentDescription = errorMessage
        }
    }
}
