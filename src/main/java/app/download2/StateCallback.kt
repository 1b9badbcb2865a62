package app.download2

import app.download.listener2.CompletionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Tells the screens that follow a download (MediaLib2's UI listeners) about each change of a
 * download resumed after a relaunch.
 */
class StateCallback : CompletionListener {
    override fun onComplete(controller: DownloadController?) {
        // UI listeners are called on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            // With no listener set, the change is dropped.
            MediaLib2.getInstance().listener?.notifyListeners(controller)
        }
    }
}
