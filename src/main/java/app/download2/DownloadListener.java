/*
 * Callback pair reporting that a download completed, or that it failed, with a string and an int.
 */
package app.download2;

public interface DownloadListener {
    void onDownloadCompleted();

    void onDownloadError(String str, int i);
}
