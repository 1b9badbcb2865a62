/*
 * Callback interface that delivers a DownloadController once the work it reports on completes.
 */
package app.download.listener2;

import app.download2.DownloadController;

public interface CompletionListener {
    void onComplete(DownloadController downloadController);
}
