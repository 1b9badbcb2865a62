/*
 * Callback interface for a status sequence: start, each ready DownloadItem, then finish.
 */
package app.download.listener2;

import app.download.license.DownloadItem;

public interface StatusListener {
    void onStart();
    void onItemReady(DownloadItem downloadItem);
    void onFinish();
}
