/*
 * Callback interface reporting either success with a DownloadController or failure with an error
 * message.
 */
package app.download.listener2;

import app.download2.DownloadController;

public interface ProgressListener {

    void onSuccess(DownloadController downloadController);

    void onFailure(String errorMsg);

}
