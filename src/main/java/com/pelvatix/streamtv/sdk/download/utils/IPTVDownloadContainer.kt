package com.pelvatix.streamtv.sdk.download.utils

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.download.license.DownloadItem
import app.download.listener2.DownloadUIListener
import app.download.listener2.StatusListener
import app.download.utils.DialogHelper
import app.download.utils.DownloadClickListener
import app.download.utils.DownloadContinueReceiver
import app.download.utils.DownloadMessageType
import app.download.utils.DownloadUiListener
import app.download.utils.DownloadUtils
import app.download.utils.DownloadUtilsCallback
import app.download2.DownloadListener
import app.download2.DownloadManager
import app.download2.MediaLib2
import com.pelvatix.streamtv.sdk.programinfo.model.ContentProgramInfoResponse
import com.pelvatix.streamtv.mobile.R
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The download button of a title (iptv_download_container): an icon for the state of the title's
 * download, an error mark, a spinner while a tap is handled and a progress bar. Its tag is the
 * title's download id; [downloadModel] is the item it shows, [statusListener] renders the item's
 * state and [mOnClickListener] handles taps.
 *
 * States: 1 waiting, 2 preparing, 3 downloading, 4 paused, 5 acquiring the license, 6 downloaded,
 * 7 failed, 8 cancelled.
 */
class IPTVDownloadContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Told the state of the item while it downloads. */
    interface StateListener {
        fun onProgress(state: Int)
    }

    /** A tap on a title that is already downloaded: the screen offers its options. */
    interface OnDownloadedClickListener {
        fun onDownloadedClick()
    }

    val logTag = "Download IPTVDownloadContainer"

    /** Name of the download in log lines. */
    @JvmField
    var downloadName: String = ""

    /** The item this button shows; null until the title's download model is known. */
    @JvmField
    var downloadModel: DownloadItem? = null

    /** The item a tap downloads (the model made from the title's program info). */
    var downloadRequest: DownloadItem? = null

    /** False when the title can't be downloaded; a tap then explains why. */
    var isDownloadable: Boolean = true

    /** Told the text of each state the button shows (and a code), or that the item is downloaded. */
    var downloadStateCallback: DownloadListener? = null
    var stateListener: StateListener? = null
    var mDownloadOptionListener: OnDownloadedClickListener? = null
    var onCompleted: (() -> Unit)? = null

    /** Work started by taps and state changes; it outlives no screen, as the button is dropped with it. */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private val stateImageView: ImageView
    private val errorImageView: ImageView
    private val spinner: ProgressBar
    private val progressView: ProgressBar

    init {
        // attachToRoot is true, so the four views become children of this FrameLayout.
        // requireViewById throws IllegalArgumentException if the layout lacks one of the ids.
        LayoutInflater.from(context).inflate(R.layout.iptv_download_container, this, true)
        stateImageView = requireViewById<ImageView>(R.id.progress_state_image)
        errorImageView = requireViewById<ImageView>(R.id.download_error_image)
        spinner = requireViewById<ProgressBar>(R.id.download_progress_spinner)
        progressView = requireViewById<ProgressBar>(R.id.download_progress_bar)
    }

    /**
     * Property initializers and init blocks run in source order. This line runs after the views
     * are bound and before the second init block installs the listener.
     */
    val mOnClickListener: View.OnClickListener = DownloadClickListener(this)

    /** Renders the state of [downloadModel]. */
    @JvmField
    val statusListener: StatusListener = DownloadUiListener(this)

    /** What MediaLib2 tells about the download of this title. */
    val downloadUIListener: DownloadUIListener = object : DownloadUIListener {
        override fun onSuccess(item: DownloadItem?) {
            statusListener.onItemReady(item)
        }

        override fun update(item: DownloadItem?) {
            statusListener.onItemReady(item)
        }

        // Code 7 is the failed state in the class doc. The error mark shows and the card gets the
        // retry text.
        override fun onDownloadNotResumable(item: DownloadItem?) {
            showErrorState(this@IPTVDownloadContainer)
            downloadStateCallback?.onDownloadError(context.getString(R.string.iptv_download_error_retry_text), 7)
        }
    }

    /** Waits for the notification settings dialog to let the download go on. */
    var continueReceiver: DownloadContinueReceiver? = DownloadContinueReceiver(this)

    /**
     * Must stay below mOnClickListener; above it, the listener would still be null here.
     */
    init {
        setOnClickListener(mOnClickListener)
    }

    /** A card of the Downloads list shows this title: its name goes in the log lines. */
    fun bindContent(content: ContentProgramInfoResponse) {
        // A title without a name logs as an empty string.
        downloadName = content.title ?: ""
    }

    /** Only the user who downloaded a title may download it again on this device. */
    fun setDownloadPermitted(model: DownloadItem) {
        isDownloadable = DownloadUtils.isDownloadPermitted(model.userName)
    }

    /** The item a tap downloads, as program info sets it: the button's tag and request, told of its download. */
    fun setDownloadModel(model: DownloadItem) {
        // startDownload and onActiveDownloadClicked read this tag as the download id. A null
        // contentId leaves the tag null.
        tag = model.contentId
        downloadRequest = model
        // MediaLib2 gets only a WeakReference. The strong reference is the downloadUIListener
        // property, which lives as long as this view.
        MediaLib2.getInstance().registerUiListener(WeakReference(downloadUIListener), model.contentId ?: "")
    }

    /** The card told the text of each state the button shows. */
    fun setDownloadMetadataListener(listener: DownloadListener) {
        downloadStateCallback = listener
    }

    /** The spinner replaces the state icon while a tap is handled. */
    fun showProgress() {
        // INVISIBLE rather than GONE keeps the icon's space in the layout while the spinner shows.
        stateImageView.visibility = View.INVISIBLE
        spinner.visibility = View.VISIBLE
    }

    /** The title can't be downloaded: the icon is dimmed. */
    fun showUnavailableState() {
        showIcon(this, R.drawable.vector_download, 0.4f)
        progressView.visibility = View.GONE
    }

    /**
     * Starts the download of the given item once the network and the Wi-Fi-only setting allow,
     * through MediaLib2 (device registration, rights, queue).
     */
    fun startDownload(request: DownloadItem?) {
        val item = request ?: return
        // Nothing happens when the view's context is not itself an AppCompatActivity.
        val activity = context as? AppCompatActivity ?: return
        // The tag set by setDownloadModel wins; without a tag, the item's cid is the id.
        val downloadId = tag?.toString() ?: item.cid
        DownloadUtils.checkWifiOnlyDownloadPrefs(activity, downloadId, object : DownloadUtilsCallback {
            override fun onProceed() {
                // The preparing state (waiting icon, empty bar) shows before the download is
                // requested.
                showPreparingState(this@IPTVDownloadContainer)
                // Registered again under the item's content id, or else the download id, so
                // updates reach this button even when setDownloadModel was not called for this
                // item.
                MediaLib2.getInstance().registerUiListener(WeakReference(downloadUIListener), item.contentId ?: downloadId)
                MediaLib2.getInstance().initiateDownload2(item, activity)
            }
        }, this, downloadModel)
    }

    /** A tap on the running (or paused) download pauses (or resumes) it. */
    fun onActiveDownloadClicked() {
        // With no tag, the lookup is made with null.
        DownloadManager.handleClickEvent(DownloadManager.findItemByContentId(tag?.toString()))
    }

    /**
     * Asks for the app's notifications, which show the download's progress; "continue" goes on
     * without them.
     */
    fun createNotificationSettingsDialog(context: Context): Dialog {
        return AlertDialog.Builder(context)
            .setMessage(R.string.download_notifications_disabled)
            .setPositiveButton(R.string.download_notification_settings) { dialog, _ ->
                dialog.dismiss()
                // Opens this app's notification settings page; this path starts no download.
                context.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName))
            }
            .setNegativeButton(R.string.download_continue) { dialog, _ ->
                dialog.dismiss()
                // The broadcast stays inside the process; a receiver must register for this exact
                // action string.
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("download_continue"))
                // Does nothing when no request was set.
                startDownload(downloadRequest)
            }
            .create()
    }

    companion object {

        @JvmStatic
        fun stateImage(container: IPTVDownloadContainer): ImageView = container.stateImageView

        @JvmStatic
        fun downloadErrorImage(container: IPTVDownloadContainer): ImageView = container.errorImageView

        /**
         * Returns the spinner, not the bar that shows the percentage.
         */
        @JvmStatic
        fun progressBar(container: IPTVDownloadContainer): ProgressBar = container.spinner

        /**
         * alpha defaults to 1, so every state except the unavailable one undoes the dimming.
         */
        private fun showIcon(container: IPTVDownloadContainer, icon: Int, alpha: Float = 1f) {
            container.spinner.visibility = View.GONE
            container.stateImageView.visibility = View.VISIBLE
            container.stateImageView.setImageResource(icon)
            container.stateImageView.alpha = alpha
        }

        private fun showProgressValue(container: IPTVDownloadContainer, percentDone: Int) {
            container.progressView.visibility = View.VISIBLE
            // ProgressBar clamps the value to its range.
            container.progressView.progress = percentDone
        }

        @JvmStatic
        fun showDownloadState(container: IPTVDownloadContainer) {
            showIcon(container, R.drawable.vector_download)
            container.progressView.visibility = View.GONE
        }

        @JvmStatic
        fun showWaitingState(container: IPTVDownloadContainer) {
            showIcon(container, R.drawable.vector_download_waiting)
            container.progressView.visibility = View.GONE
        }

        @JvmStatic
        fun showPreparingState(container: IPTVDownloadContainer) {
            showIcon(container, R.drawable.vector_download_waiting)
            showProgressValue(container, 0)
        }

        @JvmStatic
        fun showDownloadingState(container: IPTVDownloadContainer, percentDone: Int) {
            showIcon(container, R.drawable.vector_download_pause)
            showProgressValue(container, percentDone)
        }

        @JvmStatic
        fun showPausedState(container: IPTVDownloadContainer, progress: Int) {
            showIcon(container, R.drawable.vector_download_resume)
            showProgressValue(container, progress)
        }

        @JvmStatic
        fun showAcquiringLicenseState(container: IPTVDownloadContainer) {
            showIcon(container, R.drawable.vector_download_waiting)
            // The bar is full because acquiring the license follows the download.
            showProgressValue(container, 100)
        }

        @JvmStatic
        fun showCompletedState(container: IPTVDownloadContainer) {
            showIcon(container, R.drawable.vector_download_done)
            container.progressView.visibility = View.GONE
        }

        @JvmStatic
        fun showErrorState(container: IPTVDownloadContainer) {
            // Only shows the error mark; the icon and the bar keep the state they had.
            container.errorImageView.visibility = View.VISIBLE
        }

        /** A tap on a title that can't be downloaded tells why. */
        @JvmStatic
        fun handleUnavailableClick(container: IPTVDownloadContainer) {
            val activity = container.context as? AppCompatActivity ?: return
            // Without an activity context, no dialog is shown.
            DialogHelper.show(activity, DownloadMessageType.DOWNLOAD_NOT_AVAILABLE_PI, null)
        }
    }
}
