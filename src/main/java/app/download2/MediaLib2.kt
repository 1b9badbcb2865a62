/*
 * Process-wide singleton that starts downloads and relays their completion to UI listeners
 * registered per content id. initiateDownload2 builds a MediaLib with the shared DownloadListener
 * and, when that MediaLib has an item, starts device registration. Progress callbacks reach the
 * inner listener. Success notifies UI listeners directly. Failure attaches a StateCallback, but
 * only for a logged-in user, and that callback's completion notifies on the main thread. UI
 * listeners are held through weak references keyed to a content id, and entries whose referent was
 * collected are dropped during notification.
 */
package app.download2

import androidx.appcompat.app.AppCompatActivity
import app.download.license.DownloadItem
import app.download.listener2.CompletionListener
import app.download.listener2.DownloadUIListener
import app.download.listener2.ProgressListener
import app.error2.Logger
import com.valsatec.ennor.djinni.EnnorData
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MediaLib2 {

    var listener: DownloadListener? = null
    var downloadQueue: MediaLib? = null
    /**
     * Maps each weakly held UI listener to the content id it watches; a concurrent map lets
     * notifyListeners remove entries while iterating over them.
     */
    val uiListeners = ConcurrentHashMap<WeakReference<DownloadUIListener>,String>()

    inner class DownloadListener : ProgressListener {
        override fun onSuccess(download: DownloadController?) {
            if (download != null){
                notifyListeners(download)
            }
        }

        // A null or unknown content id is ignored; otherwise the item waits for a later
        // completion, but only when the user is logged in.
        override fun onFailure(contentId: String?) {
            if (contentId != null) {
                val mMedia = DownloadManager.findItemByContentId(contentId)
                if (mMedia != null) {
                    val isLoggedIn =
                        EnnorData.getInstance()!!.isUserLoggedIn()
                    Logger.logAssert(msg = "isUserLoggedIn - $isLoggedIn")
                    if (isLoggedIn) {
                        mMedia.addListener(StateCallback(), false)
                    }
                }
            }
        }

        inner class StateCallback : CompletionListener {
            override fun onComplete(controller: DownloadController?) {
                CoroutineScope(Dispatchers.Main).launch {
                    notifyListeners(controller)
                }
            }
        }

        // Content ids compare ignoring case, so a listener registered for "abc" is notified for
        // item "ABC". A cleared weak reference removes its entry instead of being called.
        fun notifyListeners(controller: DownloadController?) {
            if (controller == null || controller.item == null) {
                return
            }
            for (s in uiListeners.entries) {
                val listener = s.key
                if (s.value.equals(controller.item!!.contentId, true)) {
                    val ref = listener.get()
                    if (ref != null)
                        ref.onSuccess(controller.item)
                    else uiListeners.remove(listener)
                }
            }
        }
    }

    fun initiateDownload2(item: DownloadItem, mActivity: AppCompatActivity) {
        Logger.logAssert(msg = "Download MediaLibController Inside initiateDownload() method")
        if (listener == null) {
            listener = DownloadListener()
        }
        // Each call replaces the previous queue, while the listener is created once and reused
        // across calls.
        downloadQueue = MediaLib(listener, item, mActivity)
        if (downloadQueue?.item != null) {
            downloadQueue?.checkAndRegisterDevice()
        }
    }

    /**
     * Creates the shared listener if needed, then attaches a completion callback to the given
     * download only when the user is logged in.
     */
    fun resumeIfLoggedIn(download: DownloadController) {
        if (listener == null) {
            listener = DownloadListener()
        }
        listener?.let { li ->
            val isLoggedIn = EnnorData.getInstance()!!.isUserLoggedIn()
            Logger.logAssert(msg = "isUserLoggedIn - $isLoggedIn")
            if (isLoggedIn) {
                download.addListener(app.download2.StateCallback(), true)
            }
        }
    }

    fun registerUiListener(
        downloadUIListener: WeakReference<DownloadUIListener>,
        cid: String
    ) {
        // Registering the same reference object again overwrites its content id rather than adding
        // a second entry.
        uiListeners[downloadUIListener] = cid
    }

    companion object {
        /**
         * Created lazily on the first getInstance call and kept for the life of the process.
         */
        private var instance: MediaLib2? = null
        fun getInstance(): MediaLib2 {
            if (instance == null) {
                instance = MediaLib2()
            }
            return instance!!
        }
    }
}
