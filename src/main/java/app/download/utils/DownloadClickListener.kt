/*
 * Handles taps on the download container and routes each one to an action based on the stored
 * download record. Taps are ignored when the container has no tag or its progress bar is already
 * visible. The rest of the work runs as a coroutine in container.scope, which reads the database
 * record for the tag. An unavailable container goes to handleUnavailableClick. A record in state 6
 * goes to onDownloadedClick. If DownloadManager's current item is in state 3, the tap goes to
 * onActiveDownloadClicked. Otherwise the download starts, or the notification-settings dialog is
 * shown first.
 */
package app.download.utils

import android.content.IntentFilter
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.download.database.DownloadDbManager
import app.download.license.DownloadItem
import app.download2.DownloadManager
import app.error2.Logger
import com.pelvatix.streamtv.sdk.download.listener.IPTVDownloadNotifications
import com.pelvatix.streamtv.sdk.download.utils.IPTVDownloadContainer
import kotlinx.coroutines.launch

class DownloadClickListener(val container: IPTVDownloadContainer) : View.OnClickListener {

    override fun onClick(view: View) {
        var download: DownloadItem? = null
        val downloadManager = DownloadManager
        val currentItem = DownloadManager.currentItem

        // The tag supplies the download id for the database lookup below, so a tap on a container
        // without a tag does nothing.
        if (container.tag == null) {
            Logger.logVerbose(
                Logger.defaultLevel,
                "DOWNLOAD",
                "${container.logTag} Download container tag is missing"
            )
            return
        }

        // While the progress bar is visible, further taps are dropped, so one burst of taps cannot
        // launch overlapping lookups.
        if (IPTVDownloadContainer.progressBar(container).visibility == View.VISIBLE) {
            Logger.logVerbose(
                Logger.defaultLevel,
                "DOWNLOAD",
                "${container.logTag} Download icon was clicked while spinner is showing"
            )
            return
        }

        val item = container.downloadModel
        // The spinner is shown at once unless the cached model is in state 6, the state that
        // routes to onDownloadedClick below. A null model also shows it.
        if (item == null || item.state != 6) {
            container.showProgress()
        }

        // Everything below runs asynchronously, so onClick returns before any routing happens.
        // currentItem was read before the launch, so it reflects the moment of the tap.
        container.scope.launch {
            download =
                DownloadDbManager.getDownloadByDownloadId(container.tag.toString())

            // With no stored record, onDownloadCompleted fires but the branches below still run. A
            // null download passes the != 6 test, so it continues to the start-download path.
            if (download == null) {
                container.downloadStateCallback?.onDownloadCompleted()
            }

            if (container.isDownloadable) {
                if (download?.downloadState != 6) {
                    val stateInt = currentItem?.getStateId()
                    // Only the state of the current item captured at tap time is tested here.
                    // State 3 is the one DownloadUiListener draws as downloading.
                    if (currentItem != null && stateInt != null && (stateInt == 3)) {
                        Logger.logVerbose(
                            Logger.defaultLevel,
                            "DOWNLOAD",
                            "${container.logTag} clicked Current Item from Cache = ${currentItem.contentId}" + "State ${currentItem.getStateId()}"
                        )
                        container.onActiveDownloadClicked()
                    } else {
                        if (!IPTVDownloadNotifications.instance.areNotificationsDisabled()) {
                            container.startDownload(container.downloadRequest)
                        } else {
                            // Create Broadcast manager to monitor the click of continue button
                            val intentFilter = IntentFilter("download_continue")
                            // The receiver is registered before the dialog is shown, so it is
                            // already listening for the "download_continue" action. If
                            // continueReceiver is null, registration is skipped but the dialog is
                            // still shown.
                            container.continueReceiver?.let {
                                LocalBroadcastManager
                                    .getInstance(DownloadDbManager.getAppContext())
                                    .registerReceiver(
                                        it,
                                        intentFilter
                                    )
                            }

                            Logger.logVerbose(
                                Logger.defaultLevel,
                                "DOWNLOAD",
                                "${container.logTag} Showing pop for entry into App notification settings"
                            )
                            IPTVDownloadNotifications.instance.showDialog(
                                container.createNotificationSettingsDialog(
                                    container.context
                                )
                            )
                        }
                    }
                } else {
                    container.mDownloadOptionListener?.onDownloadedClick()
                }
            } else {
                IPTVDownloadContainer.handleUnavailableClick(container)
            }
        }
    }
}
